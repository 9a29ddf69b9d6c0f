/*
 * Holds a single area name; getArea and setArea read and write it.
 */
package com.ixrofen.legalaid.model;

public class AreaModel {

	private String name;

	public String getArea() {
		return name;
	}

	public void setArea(String area) {
		this.name = area;
	}

}
