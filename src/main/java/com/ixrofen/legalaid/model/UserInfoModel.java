/*
 * Holds a numeric user type together with two profile slots: an applicant UserResult and an
 * aid-centre JusticeUserResult. Nothing here ties the type to which slot is filled, so callers
 * choose which one to read.
 */
package com.ixrofen.legalaid.model;

import com.ixrofen.base.vo.aid.JusticeUserResult;
import com.ixrofen.base.vo.user.UserResult;

public class UserInfoModel {
	private int userType;
	private UserResult applyUserInfo;
	private JusticeUserResult aidCenterUserInfo;

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public JusticeUserResult getAidCenterUserInfo() {
		return aidCenterUserInfo;
	}

	public void setAidCenterUserInfo(JusticeUserResult aidCenterUserInfo) {
		this.aidCenterUserInfo = aidCenterUserInfo;
	}

	public UserResult getApplyUserInfo() {
		return applyUserInfo;
	}

	public void setApplyUserInfo(UserResult applyUserInfo) {
		this.applyUserInfo = applyUserInfo;
	}

}
