/*
 * Top level of the region tree: a province name with its CityModel children, each of which lists
 * its districts. A plain holder with no checks.
 */
package com.ixrofen.legalaid.model;

import java.util.List;

/**
 * 地域树中的省份
 */
public class ProvinceModel {

	private String province;// 省份名称
	private List<CityModel> cityList;// 下辖城市

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

}
