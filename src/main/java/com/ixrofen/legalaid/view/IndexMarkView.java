/*
 * Draws one dot per page for a paged ad strip. setPageLayoutIndexCount resizes the view to the dot
 * count. setCurrentPageIndex picks which dot onDraw paints opaque white.
 */
package com.ixrofen.legalaid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 广告页码圆点
 */
public class IndexMarkView extends View {

	private int count;
	private int current;
	private float radius;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public IndexMarkView(Context context) {
		super(context);
		radius = 3 * getResources().getDisplayMetrics().density;
	}

	/** 设置页数 **/
	public void setPageLayoutIndexCount(int count) {
		this.count = count;
		// Keeps the highlight inside the new count. With count 3 and current 5, current falls back
		// to 0.
		if (current >= count) {
			current = 0;
		}
		requestLayout();
		invalidate();
	}

	/** 设置当前页 **/
	public void setCurrentPageIndex(int index) {
		current = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 每个点占4个半径宽，点之间留出间距
		setMeasuredDimension((int) (count * radius * 4), (int) (radius * 4));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? 0xffffffff : 0x99999999);
			// Each dot owns a slot 4 radii wide and is centred at radius*(4i+2). With a 3 dp
			// radius at density 2 (6 px), the centres fall at 12, 36 and 60 px, all at height 12.
			canvas.drawCircle(radius * (4 * i + 2), radius * 2, radius, paint);
		}
	}
}
