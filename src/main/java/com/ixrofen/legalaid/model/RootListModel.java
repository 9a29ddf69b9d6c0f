/*
 * Holds a list of ProvinceModel entries, which getRoot and setRoot read and write.
 */
package com.ixrofen.legalaid.model;

import java.util.List;

public class RootListModel {

	private List<ProvinceModel> provinceList;

	public List<ProvinceModel> getRoot() {
		return provinceList;
	}

	public void setRoot(List<ProvinceModel> root) {
		this.provinceList = root;
	}

}
