// Stand-in for Umeng share's WBShareCallBackActivity: the Sina Weibo callback screen, a plain Activity here.
package com.umeng.socialize.media;

import android.app.Activity;

/** 新浪微博分享回调页 */
public class WBShareCallBackActivity extends Activity {
}
