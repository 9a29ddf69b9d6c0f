/*
 * One carousel picture with its image, type, article link and title. The link field matters when
 * the type is link, per the existing comment.
 */
package com.ixrofen.base.vo.index;

import java.io.Serializable;

/**
 * 轮播图
 */
public class FocusPictureVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pic;	// 图片地址
	/**
	 * A plain String; only link is documented, and any other value is passed on unchanged.
	 */
	private String type;	// 类型，link为文章
	private String link;	// 文章链接
	private String title;	// 标题

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
