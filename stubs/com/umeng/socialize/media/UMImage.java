// Stand-in for Umeng share's UMImage: the picture given with a share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** 分享的图片 */
public class UMImage {
	public final Bitmap bitmap;
	public String title;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
