/*
 * City node of the region tree; ProvinceModel holds a list of these, each naming its districts.
 */
package com.ixrofen.legalaid.model;

import java.util.List;

/**
 * 地域树中的城市
 */
public class CityModel {

	private String name;// 城市名称
	private List<String> list;// 下辖区县，可为空

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

}
