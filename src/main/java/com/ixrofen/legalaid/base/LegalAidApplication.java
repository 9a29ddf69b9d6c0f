/*
 * Application subclass that, on process start, stores itself and one shared BitmapUtils in static
 * fields and points the AppData cache and image paths into the app's internal files directory.
 * Both static getters return null until onCreate has run.
 */
package com.ixrofen.legalaid.base;

import android.app.Application;

import com.ixrofen.legalaid.constant.AppData;
import com.lidroid.xutils.BitmapUtils;

/**
 * 应用入口：保存全局实例、图片加载类，设置本地存储目录
 */
public class LegalAidApplication extends Application {

	private static LegalAidApplication instance;

	private static BitmapUtils bitmapUtils;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		bitmapUtils = new BitmapUtils(this);
		// 缓存数据和图片都放在应用自己的目录下
		String dir = getFilesDir().getPath();
		AppData.filePath = dir + "/cache";
		AppData.userImageFile = dir + "/image/";
		// The image folder already ends in a slash, so the file name can be appended directly.
		AppData.userImagePath = AppData.userImageFile + "touxiang.jpg";
	}

	public static LegalAidApplication getInstance() {
		return instance;
	}

	/** 全局图片加载类 */
	public static BitmapUtils getBitmapUtils() {
		return bitmapUtils;
	}
}
