/*
 * Paged list request for applications: the page and page size come from BasePageParam, with three
 * int filters added. Each filter reads 0 when unset.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BasePageParam;

/**
 * 援助申请列表请求
 */
public class LegalAidListParam extends BasePageParam {
	private static final long serialVersionUID = 1L;

	private int user_type;	// 用户类型
	/**
	 * The existing comment gives 1 as the current month; no other value is defined here.
	 */
	private int period;	// 统计周期，1为本月
	private int status;	// 状态

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
