/*
 * Lets pager pages ask their host to change page, and jumpPageFrom also passes the page to return
 * to.
 */
package com.ixrofen.legalaid.dao;

/**
 * ViewPager 页面跳转回调
 */
public interface VPJumpCallBack {
	
	public void jumpPage(int page);
	
	public void jumpPageFrom(int page,int from);
}
