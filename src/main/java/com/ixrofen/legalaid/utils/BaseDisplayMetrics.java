/*
 * A plain holder for screen density and pixel sizes; its public fields are set and read directly
 * by callers.
 */
package com.ixrofen.legalaid.utils;

/**
 * 屏幕基类
 * 
 * */
public class BaseDisplayMetrics {
	
	public float density;
	public float scaledDensity;
	public int widthPixels;
	public int heightPixels;
	public int displayWidth;
	public int displayHeight;
	
}
