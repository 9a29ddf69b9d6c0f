/*
 * Request naming one application by id for acceptance; the id defaults to 0 when never set.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 受理援助申请请求
 */
public class DownLegalAidParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	private int legal_aid_id;	// 申请ID

	public int getLegal_aid_id() {
		return legal_aid_id;
	}

	public void setLegal_aid_id(int legal_aid_id) {
		this.legal_aid_id = legal_aid_id;
	}
}
