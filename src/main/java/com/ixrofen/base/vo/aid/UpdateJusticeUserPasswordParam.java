/*
 * Password change request carrying the old and new password as plain Strings on top of BaseParam's
 * client info.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 修改密码请求
 */
public class UpdateJusticeUserPasswordParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private String oldPassword;	// 原密码
	/**
	 * Kept apart from oldPassword; nothing here checks that the two differ or that the new one
	 * meets any rule.
	 */
	private String newPassword;	// 新密码

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
