/*
 * Serializable record of an applicant user: id, phone, a count of applications not yet submitted
 * and one such unsubmitted application as a LegalAidVO. Setters do no checks, so whoever fills
 * this object must keep the count and the attached application consistent.
 */
package com.ixrofen.base.vo.user;

import com.ixrofen.base.vo.aid.LegalAidVO;
import java.io.Serializable;

/**
 * 申请人用户信息
 */
public class UserVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private int user_id;	// 用户ID
	private String phone;	// 手机号
	private int unsubmit_aid_num;	// 未提交申请数
	private LegalAidVO legalAidVO;	// 未提交的申请

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getUnsubmit_aid_num() {
		return unsubmit_aid_num;
	}

	public void setUnsubmit_aid_num(int unsubmit_aid_num) {
		this.unsubmit_aid_num = unsubmit_aid_num;
	}

	public LegalAidVO getLegalAidVO() {
		return legalAidVO;
	}

	public void setLegalAidVO(LegalAidVO legalAidVO) {
		this.legalAidVO = legalAidVO;
	}
}
