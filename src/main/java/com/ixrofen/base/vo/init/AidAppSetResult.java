/*
 * Settings response for the aid app. It carries the region tree and the ID-prefix-to-region table
 * as raw JSON strings that callers must parse themselves. It also holds an ordered aid-type map,
 * the list of category options, and the apply, reminder and share texts or addresses.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 援助App设置返回
 */
public class AidAppSetResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private String region;	// 地域树json
	/**
	 * Per the existing comment, this table maps the first six digits of an ID card number to a
	 * region; it arrives as JSON text.
	 */
	private String id_no;	// 身份证前6位与地区对照json
	/**
	 * Declared as LinkedHashMap rather than Map so the insertion order, which is also the display
	 * order of the aid types, stays fixed.
	 */
	private LinkedHashMap<String, String> aidTypeMap;	// 援助类型与被告说明
	/**
	 * The categories on LegalAidVO are comma-joined values picked from this list.
	 */
	private List<String> categoriesList;	// 人群类别
	private String aid_apply_url;	// 援助中心申请地址
	private String before_apply_remind;	// 申请前提示
	private String share_url;	// 分享地址

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getId_no() {
		return id_no;
	}

	public void setId_no(String id_no) {
		this.id_no = id_no;
	}

	public LinkedHashMap<String, String> getAidTypeMap() {
		return aidTypeMap;
	}

	public void setAidTypeMap(LinkedHashMap<String, String> aidTypeMap) {
		this.aidTypeMap = aidTypeMap;
	}

	public List<String> getCategoriesList() {
		return categoriesList;
	}

	public void setCategoriesList(List<String> categoriesList) {
		this.categoriesList = categoriesList;
	}

	public String getAid_apply_url() {
		return aid_apply_url;
	}

	public void setAid_apply_url(String aid_apply_url) {
		this.aid_apply_url = aid_apply_url;
	}

	public String getBefore_apply_remind() {
		return before_apply_remind;
	}

	public void setBefore_apply_remind(String before_apply_remind) {
		this.before_apply_remind = before_apply_remind;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
}
