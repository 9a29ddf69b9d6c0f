/*
 * Home page response adding a list of carousel pictures to BaseResult's status fields; the list is
 * null when not set.
 */
package com.ixrofen.base.vo.index;

import com.ixrofen.base.vo.base.BaseResult;
import java.util.List;

/**
 * 首页返回
 */
public class IndexResult_1_0_0 extends BaseResult {
	private static final long serialVersionUID = 1L;

	private List<FocusPictureVO> focusPictureList;	// 轮播图列表

	public List<FocusPictureVO> getFocusPictureList() {
		return focusPictureList;
	}

	public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
		this.focusPictureList = focusPictureList;
	}
}
