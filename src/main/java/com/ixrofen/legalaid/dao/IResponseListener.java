package com.ixrofen.legalaid.dao;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 数据返回监听器
 */
public interface IResponseListener {
	
	/**
	 * 请求后台服务器前执行的方法
	 */
	public void onStart();
	/**
	 * 接口返回数据，正常状态
	 */
	public void onSuccess(BaseResult result);
	/**
	 * 接口返回数据，正常状态
	 */
	public void onSuccess(BaseResult result, String urlKey);
	/**
	 * 接口返回数据，非正常状态
	 */
	public void onFailure(BaseResult result);
	/**
	 * 接口返回数据，非正常状态
	 */
	public void onFailure(BaseResult result, String urlKey);
}
