/*
 * A Gallery that moves exactly one item per fling or left/right key press. Items without layout
 * params fill the whole gallery. Flings are turned into key presses, so both paths select the
 * neighbouring position through onKeyDown.
 */
package com.ixrofen.legalaid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;

/**
 * 首页广告：每次滑动只翻一页
 */
public class OnePageGallery extends Gallery {

	public OnePageGallery(Context context) {
		super(context);
	}

	public OnePageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OnePageGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 没有布局参数的广告项占满一页 **/
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new Gallery.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/** 每项占满一页时相邻项不在布局中，Gallery自带的翻页找不到它，所以直接选中相邻项 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// next is computed for every key but used only for left or right. At position 0 with 3
		// items, right gives 1 and is selected. Left gives -1, fails the range check and goes to
		// super.
		int next = getSelectedItemPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1);
		if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && next >= 0 && next < getCount()) {
			setSelection(next);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 向右滑看上一张，向左滑看下一张
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}
}
