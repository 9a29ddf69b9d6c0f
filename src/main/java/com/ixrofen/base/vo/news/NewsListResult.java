/*
 * News list response holding NewsVO items, null when not set.
 */
package com.ixrofen.base.vo.news;

import com.ixrofen.base.vo.base.BaseResult;
import java.util.List;

/**
 * 新闻列表返回
 */
public class NewsListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	private List<NewsVO> newsList;	// 新闻列表

	public List<NewsVO> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<NewsVO> newsList) {
		this.newsList = newsList;
	}
}
