/*
 * Paged request for a user's balance records, adding to BasePageParam one int order_info field
 * that reads 0 when unset.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 用户余额明细请求
 */
public class UserPrepaidLogParam extends BasePageParam
{

    private static final long serialVersionUID = -2968967430688690178L;

    private int order_info;

    public int getOrder_info()
    {
        return order_info;
    }

    public void setOrder_info(int order_info)
    {
        this.order_info = order_info;
    }


}
