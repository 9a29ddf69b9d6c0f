// Stand-in for Easemob's EMLog: debug log to android.util.Log.
package com.easemob.util;

import android.util.Log;

/** 日志 */
public class EMLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
