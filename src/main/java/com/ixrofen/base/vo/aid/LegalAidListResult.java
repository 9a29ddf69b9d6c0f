/*
 * One list response: the applications as LegalAidVO items and a separate totalCount. totalCount is
 * not taken from the list's size, so the two can differ.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseResult;
import java.util.List;

/**
 * 援助申请列表返回
 */
public class LegalAidListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private List<LegalAidVO> legalAidList;	// 申请列表
	private int totalCount;	// 总条数

	public List<LegalAidVO> getLegalAidList() {
		return legalAidList;
	}

	public void setLegalAidList(List<LegalAidVO> legalAidList) {
		this.legalAidList = legalAidList;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
