/*
 * Reminder response holding two separate RemindVO lists, one for aid applications and one for
 * legal aid apply messages; each is null when not set.
 */
package com.ixrofen.base.vo.message;

import com.ixrofen.base.vo.base.BaseResult;
import java.util.List;

/**
 * 消息提醒返回
 */
public class RemindResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private List<RemindVO> aidList;	// 援助申请提醒
	private List<RemindVO> applyList;	// 法援申请消息提醒

	public List<RemindVO> getAidList() {
		return aidList;
	}

	public void setAidList(List<RemindVO> aidList) {
		this.aidList = aidList;
	}

	public List<RemindVO> getApplyList() {
		return applyList;
	}

	public void setApplyList(List<RemindVO> applyList) {
		this.applyList = applyList;
	}
}
