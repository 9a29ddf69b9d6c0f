/*
 * Static helpers for app and device facts: a persistent random device id, the version name, the
 * screen metrics copied into a BaseDisplayMetrics, and the package name.
 */
package com.ixrofen.legalaid.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * 应用与设备信息
 */
public class AppUtil {

	/** 设备标识：首次使用时生成并保存在本机 */
	public static String getDeviceId(Context context) {
		// The id is generated once as a 32-character hex UUID with the dashes removed, saved to
		// preferences and reused after that; clearing the app's data produces a new one.
		String id = SharedPreferencesUtils.getString(context, "device_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			SharedPreferencesUtils.saveString(context, "device_id", id);
		}
		return id;
	}

	/** 版本名称，取不到时为空串 */
	public static String getVersion(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return version == null ? "" : version;
		} catch (Exception e) {
			return "";
		}
	}

	/** 屏幕尺寸与密度 */
	public static BaseDisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		BaseDisplayMetrics metrics = new BaseDisplayMetrics();
		metrics.density = dm.density;
		metrics.scaledDensity = dm.scaledDensity;
		// Both width fields get the same pixel value, and so do both height fields.
		metrics.widthPixels = metrics.displayWidth = dm.widthPixels;
		metrics.heightPixels = metrics.displayHeight = dm.heightPixels;
		return metrics;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
