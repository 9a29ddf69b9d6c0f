/*
 * Converts dp to pixels, adding 0.5 before truncating to round; for example, 3 dp at density 1.5
 * gives 4.5 + 0.5, which becomes 5.
 */
package com.ixrofen.legalaid.utils;

import android.content.Context;

/**
 * 像素转换
 */
public class UtilPixelTransfrom {

	/** dp转px（四舍五入） */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
