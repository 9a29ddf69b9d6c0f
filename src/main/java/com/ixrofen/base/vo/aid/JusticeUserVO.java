/*
 * Aid center account profile: id, center name and phone, plus two counts of applications by
 * handling state. All ints default to 0, so an unset count reads as zero.
 */
package com.ixrofen.base.vo.aid;

import java.io.Serializable;

/**
 * 援助中心用户信息
 */
public class JusticeUserVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private int justice_id;	// 援助中心用户ID
	private String justice_name;	// 援助中心名称
	private String phone;	// 联系电话
	/**
	 * This count is stored independently of processed_num; nothing here keeps the two in step or
	 * totals them.
	 */
	private int undisposed_num;	// 待处理数
	private int processed_num;	// 已处理数

	public int getJustice_id() {
		return justice_id;
	}

	public void setJustice_id(int justice_id) {
		this.justice_id = justice_id;
	}

	public String getJustice_name() {
		return justice_name;
	}

	public void setJustice_name(String justice_name) {
		this.justice_name = justice_name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getUndisposed_num() {
		return undisposed_num;
	}

	public void setUndisposed_num(int undisposed_num) {
		this.undisposed_num = undisposed_num;
	}

	public int getProcessed_num() {
		return processed_num;
	}

	public void setProcessed_num(int processed_num) {
		this.processed_num = processed_num;
	}
}
