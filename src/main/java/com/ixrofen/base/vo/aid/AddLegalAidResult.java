/*
 * Response to saving an application: BaseResult's status fields plus the saved application and a
 * message string, each null when not set.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 保存援助申请返回
 */
public class AddLegalAidResult extends BaseResult {
	/**
	 * Fixed version ID, so instances serialized before a recompile can still be read back while
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private LegalAidVO legalAid;	// 保存后的申请
	private String message;	// 提交成功提示

	public LegalAidVO getLegalAid() {
		return legalAid;
	}

	public void setLegalAid(LegalAidVO legalAid) {
		this.legalAid = legalAid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
