// Stand-in for xUtils 2's BitmapUtils: loads a picture from an http(s) URL or a file path off the main thread and shows it on a view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/** 图片加载类 */
public class BitmapUtils {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 每个控件最后要显示的地址（列表复用控件时，旧的图片不再显示），只在主线程使用 */
	private final Map<View, String> lastUri = new WeakHashMap<View, String>();

	public BitmapUtils(Context context) {
		this.context = context;
	}

	/** 后台加载uri的图片，在主线程设为ImageView的图片或其他控件的背景 */
	@SuppressWarnings("deprecation")
	public void display(final View view, final String uri) {
		// Each call starts a new thread and decodes the picture again, with no memory or disk
		// cache. xUtils's BitmapUtils caches loaded bitmaps.
		lastUri.put(view, uri);
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap == null || !uri.equals(lastUri.get(view))) {
							return;
						}
						if (view instanceof ImageView) {
							((ImageView) view).setImageBitmap(bitmap);
						} else {
							view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
						}
					}
				});
			}
		}.start();
	}

	/** 读取网络或本地图片，失败返回null */
	private static Bitmap load(String uri) {
		try {
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
				try {
					return BitmapFactory.decodeStream(conn.getInputStream());
				} finally {
					conn.disconnect();
				}
			}
			return BitmapFactory.decodeFile(uri);
		} catch (Exception e) {
			Log.w("BitmapUtils", "load " + uri + ": " + e);
			return null;
		}
	}
}
