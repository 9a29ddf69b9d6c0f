/*
 * One news item with a heading, subheading, icon and time. Per the existing comment, content holds
 * the article link rather than the article text.
 */
package com.ixrofen.base.vo.news;

import java.io.Serializable;

/**
 * 新闻
 */
public class NewsVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String heading;	// 标题
	private String subheading;	// 副标题
	private String icon;	// 图标
	private String news_time;	// 时间
	/**
	 * Despite its name, this holds a link, so display code should open it as an address.
	 */
	private String content;	// 文章链接

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getSubheading() {
		return subheading;
	}

	public void setSubheading(String subheading) {
		this.subheading = subheading;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getNews_time() {
		return news_time;
	}

	public void setNews_time(String news_time) {
		this.news_time = news_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
