/*
 * Result type for user information, adding to BaseResult a single UserVO held by reference and
 * null until set.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 用户信息返回
 */
public class UserResult extends BaseResult
{


    private static final long serialVersionUID = -5145693293509405809L;
    
    private UserVO userInfo;

    public UserVO getUserInfo()
    {
        return userInfo;
    }

    public void setUserInfo(UserVO userInfo)
    {
        this.userInfo = userInfo;
    }

    


}
