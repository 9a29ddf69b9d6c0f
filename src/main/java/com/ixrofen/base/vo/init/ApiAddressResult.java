/*
 * Response listing API addresses as title and path pairs; the list is null when not set.
 */
package com.ixrofen.base.vo.init;

import com.ixrofen.base.vo.base.BaseResult;
import java.util.List;

/**
 * 接口地址返回
 */
public class ApiAddressResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private List<ApiAddressVO> apiAddressList;	// 接口地址列表

	public List<ApiAddressVO> getApiAddressList() {
		return apiAddressList;
	}

	public void setApiAddressList(List<ApiAddressVO> apiAddressList) {
		this.apiAddressList = apiAddressList;
	}
}
