// Stand-in for Umeng share's UMShareAPI: activity results of a share (the system chooser returns none).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** 分享接口 */
public class UMShareAPI {

	public static UMShareAPI get(Context context) {
		return new UMShareAPI();
	}

	/** 系统分享的结果不经由这里回来，无事可做 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
