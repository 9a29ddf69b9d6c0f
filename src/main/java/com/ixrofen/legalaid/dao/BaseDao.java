/*
 * Sends one configured server request on a background thread and reports the outcome to an
 * IResponseListener. configRequest sets the URL key, parameter object and result class, and
 * onRequestResult sets the listener; request() needs all of these. If a cache path and file name
 * are set, the cached JSON is parsed and delivered as a success first. The code then posts to the
 * server, or builds a fixed "net_error" result when there is no connection. Each outcome calls
 * both the one-argument and the two-argument listener overload, and failures go through
 * ResponseError before the listener sees them.
 */
package com.ixrofen.legalaid.dao;

import android.util.Log;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.legalaid.base.AiFabaseFragment;
import com.ixrofen.legalaid.constant.StaticConstant;
import com.ixrofen.legalaid.utils.StrUtil;
import com.ixrofen.legalaid.utils.UtilFileManage;
import com.ixrofen.legalaid.utils.UtilGsonTransform;
import com.ixrofen.legalaid.utils.UtilHttp;

public class BaseDao {

	private String urlKey;
	private BaseParam param;
	private Class<? extends BaseResult> resultClass;
	private IResponseListener responseListener;
	private ResponseError error;
	private CacheConfig cacheConfig;
	private RefreshStrategy refreshStrategy;
	
	/**
	 * The fragment itself is registered as the listener. An exception thrown by request() for a
	 * missing URL key or parameter is only printed, so the caller gets no callback at all.
	 */
	public void requestFromFragment(String mUrlKey, BaseParam mParam, Class<? extends BaseResult> mResultClass, AiFabaseFragment fragment) {
		configRequest(mUrlKey, mParam, mResultClass);
		onRequestResult(fragment);
		try {
			request();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置网络请求相关参数
	 */
	public void configRequest(String mUrlKey, BaseParam mParam,	Class<? extends BaseResult> mResultClass) {
		setUrlKey(mUrlKey);
		setParam(mParam);
		setResultClass(mResultClass);
	}
	
	/**
	 * 注册请求结果监听
	 */
	public void onRequestResult(IResponseListener responseListener) {
		setResponseListener(responseListener);
	}
	
	/**
	 * 请求数据
	 */
	public void request() throws Exception {
		// A missing URL key or parameter throws, but a missing listener only logs a warning and
		// returns. In that last case no thread starts and nothing is cached.
		if(getUrlKey() == null) throw new Exception("Http请求URL不能为空");
		if(getParam() == null) throw new Exception("Http请求参数不能为空");
		if(getResponseListener() == null) {
			Log.w("BaseDaoRequest", "未注册监听事件onRequestResult");
			return;
		}
		// Every listener callback below runs on this worker thread, not on the Android main
		// thread.
		new Thread() {
			public void run() {
				String resultJsonData;
				// 优先将缓存数据返回，再进行网络请求
				if(cacheConfig != null && cacheConfig.getPath() != null && cacheConfig.getFileName() != null) {
					// A cache hit means the listener can receive onSuccess twice: once with cached
					// data here, and again when a successful network reply arrives.
					resultJsonData = UtilFileManage.readSDData(cacheConfig.getPath(), cacheConfig.getFileName());
					if(resultJsonData != null) {
						BaseResult resultData;
						resultData = UtilGsonTransform.fromJson(resultJsonData, resultClass);
						if (resultData != null && responseListener != null) {
							responseListener.onSuccess(resultData);
							responseListener.onSuccess(resultData, getUrlKey());
						}
					}
				}
				BaseResult resultData;
				// 无网络连接，返回提示信息
				if (!StaticConstant.isConnection()) {
					// The fixed "net_error" JSON is parsed into a plain BaseResult, so
					// ResponseError classifies it as a network error.
					resultJsonData = "{\"statusCode\":\"net_error\",\"statusCodeInfo\":\"网络异常\",\"systemTime\":0}";
					resultData = UtilGsonTransform.fromJson(resultJsonData, BaseResult.class);
					getError().handleErrorResult(resultData);
					if (responseListener != null) {
						responseListener.onFailure(resultData);
						responseListener.onFailure(resultData, getUrlKey());
					}
				} else {
					resultJsonData = UtilHttp.postData(StaticConstant.getUrl(urlKey), param);
					// Replies shorter than 10 characters are treated as system errors; for
					// example, an empty string or "null" takes the else branch.
					if(resultJsonData != null && resultJsonData.length() >= 10) {
						resultData = UtilGsonTransform.fromJson(resultJsonData, resultClass);
						if (resultData != null) {
							// Only the exact status "success" counts as success. An empty status
							// or any other value goes to the failure path.
							if (StrUtil.isEmpty(resultData.getStatusCode()) == false && resultData.getStatusCode().equals("success")) {
								if (responseListener != null) {
									responseListener.onSuccess(resultData);
									responseListener.onSuccess(resultData, getUrlKey());
								}
								// 保存网络请求数据缓存
								if(cacheConfig != null && cacheConfig.getPath() != null && cacheConfig.getFileName() != null) {
									// The cache is written only after a successful reply and after
									// the listener has been notified, so a failed reply never
									// replaces cached data.
									UtilFileManage.writeSDData(cacheConfig.getPath(), cacheConfig.getFileName(), resultJsonData);
								}
							} else {
								getError().handleErrorResult(resultData);
								if (responseListener != null) {
									responseListener.onFailure(resultData);
									responseListener.onFailure(resultData, getUrlKey());
								}
							}
						} else {
							// A reply that doesn't parse into the result class is a "sys_error" too.
							resultData = UtilGsonTransform.fromJson("{\"statusCode\":\"sys_error\",\"statusCodeInfo\":\"系统错误\",\"systemTime\":0}", BaseResult.class);
							getError().handleErrorResult(resultData);
							if (responseListener != null) {
								responseListener.onFailure(resultData);
								responseListener.onFailure(resultData, getUrlKey());
							}
						}
						super.run();
					} else {
						resultJsonData = "{\"statusCode\":\"sys_error\",\"statusCodeInfo\":\"系统错误\",\"systemTime\":0}";
						resultData = UtilGsonTransform.fromJson(resultJsonData, BaseResult.class);
						getError().handleErrorResult(resultData);
						if (responseListener != null) {
							responseListener.onFailure(resultData);
							responseListener.onFailure(resultData, getUrlKey());
						}
					}
				}
			}
		}.start();
	}

	/*******************************************************************************************************
     *										setter、getter方法
     ******************************************************************************************************/
	public Class<? extends BaseResult> getResultClass() {
		return resultClass;
	}

	public void setResultClass(Class<? extends BaseResult> resultClass) {
		this.resultClass = resultClass;
	}

	public IResponseListener getResponseListener() {
		return responseListener;
	}

	public void setResponseListener(IResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	public BaseParam getParam() {
		return param;
	}

	public void setParam(BaseParam param) {
		this.param = param;
	}

	public String getUrlKey() {
		return urlKey;
	}

	public void setUrlKey(String urlKey) {
		this.urlKey = urlKey;
	}

	/**
	 * The ResponseError is created on first use, so handleErrorResult always has a target. The
	 * last classified error stays readable through getError().
	 */
	public ResponseError getError() {
		if(error == null) {
			this.setError(new ResponseError());
		}
		return error;
	}

	public void setError(ResponseError error) {
		this.error = error;
	}

	public CacheConfig getCacheConfig() {
		return cacheConfig;
	}

	public void setCacheConfig(CacheConfig cacheConfig) {
		this.cacheConfig = cacheConfig;
	}

	public RefreshStrategy getRefreshStrategy() {
		return refreshStrategy;
	}

	public void setRefreshStrategy(RefreshStrategy refreshStrategy) {
		this.refreshStrategy = refreshStrategy;
	}
}
