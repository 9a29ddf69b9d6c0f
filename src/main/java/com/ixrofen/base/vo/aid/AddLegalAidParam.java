/*
 * Request body for saving or submitting a legal aid application, carrying BaseParam's client info
 * plus the applicant's form fields. It has the same fields as LegalAidVO except create_time and
 * the three image fields. The two ids are ints, so an unset value reads as 0 rather than null.
 * Every other field is a String and stays null until its setter is called. The class only stores
 * values and does no checks, so callers must fill or validate fields before sending.
 */
package com.ixrofen.base.vo.aid;

import com.ixrofen.base.vo.base.BaseParam;

/**
 * 保存/提交援助申请请求
 */
public class AddLegalAidParam extends BaseParam {
	/**
	 * Fixed version ID, so instances serialized before a recompile can still be read back while
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 0 when never set; the int default, which a reader cannot tell apart from an explicit 0.
	 */
	private int legal_aid_id;	// 申请ID
	/**
	 * The existing comment names 2 as submit; an unset status reads as 0, which is not among the
	 * codes listed on LegalAidVO.status.
	 */
	private int status;	// 状态，2为提交
	/**
	 * The three justice_ fields form a province, city and county triple that names the aid center
	 * receiving the application.
	 */
	private String justice_province;	// 援助中心省
	private String justice_city;	// 援助中心市
	private String justice_county;	// 援助中心区县
	private String real_name;	// 姓名
	private String id_card_number;	// 身份证号
	private String sex;	// 性别
	private String nation;	// 民族
	/**
	 * The four register_ fields hold the registered household address, from province down to
	 * street.
	 */
	private String register_province;	// 户籍省
	private String register_city;	// 户籍市
	private String register_county;	// 户籍区县
	private String register_street;	// 户籍街道
	/**
	 * The four residence_ fields hold the current address, in the same province-to-street order as
	 * the register_ fields, and are kept separately from them.
	 */
	private String residence_province;	// 居住地省
	private String residence_city;	// 居住地市
	private String residence_county;	// 居住地区县
	private String residence_street;	// 居住地街道
	private String phone;	// 联系电话
	/**
	 * Held as one String; LegalAidVO documents the same field as comma-separated.
	 */
	private String categories;	// 人群类别
	/**
	 * The keys of AidAppSetResult.aidTypeMap are the aid type names, and each maps to a note about
	 * the defendant.
	 */
	private String aid_type;	// 援助类型
	private String defendant;	// 被告
	private String case_describe;	// 案情描述

	public int getLegal_aid_id() {
		return legal_aid_id;
	}

	public void setLegal_aid_id(int legal_aid_id) {
		this.legal_aid_id = legal_aid_id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getJustice_province() {
		return justice_province;
	}

	public void setJustice_province(String justice_province) {
		this.justice_province = justice_province;
	}

	public String getJustice_city() {
		return justice_city;
	}

	public void setJustice_city(String justice_city) {
		this.justice_city = justice_city;
	}

	public String getJustice_county() {
		return justice_county;
	}

	public void setJustice_county(String justice_county) {
		this.justice_county = justice_county;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getId_card_number() {
		return id_card_number;
	}

	public void setId_card_number(String id_card_number) {
		this.id_card_number = id_card_number;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Sex is free text; nothing here limits the values it may take.
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getRegister_province() {
		return register_province;
	}

	public void setRegister_province(String register_province) {
		this.register_province = register_province;
	}

	public String getRegister_city() {
		return register_city;
	}

	public void setRegister_city(String register_city) {
		this.register_city = register_city;
	}

	public String getRegister_county() {
		return register_county;
	}

	public void setRegister_county(String register_county) {
		this.register_county = register_county;
	}

	public String getRegister_street() {
		return register_street;
	}

	public void setRegister_street(String register_street) {
		this.register_street = register_street;
	}

	public String getResidence_province() {
		return residence_province;
	}

	public void setResidence_province(String residence_province) {
		this.residence_province = residence_province;
	}

	public String getResidence_city() {
		return residence_city;
	}

	public void setResidence_city(String residence_city) {
		this.residence_city = residence_city;
	}

	public String getResidence_county() {
		return residence_county;
	}

	public void setResidence_county(String residence_county) {
		this.residence_county = residence_county;
	}

	public String getResidence_street() {
		return residence_street;
	}

	public void setResidence_street(String residence_street) {
		this.residence_street = residence_street;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCategories() {
		return categories;
	}

	public void setCategories(String categories) {
		this.categories = categories;
	}

	public String getAid_type() {
		return aid_type;
	}

	public void setAid_type(String aid_type) {
		this.aid_type = aid_type;
	}

	public String getDefendant() {
		return defendant;
	}

	public void setDefendant(String defendant) {
		this.defendant = defendant;
	}

	public String getCase_describe() {
		return case_describe;
	}

	public void setCase_describe(String case_describe) {
		this.case_describe = case_describe;
	}
}
