/*
 * Lawyer search response that adds nothing to BaseResult but a serial version id.
 */
package com.ixrofen.base.vo.search;

import com.ixrofen.base.vo.base.BaseResult;

/**
 * 律师搜索返回
 */
public class SearchLawyerResult extends BaseResult {
	private static final long serialVersionUID = 1L;
}
