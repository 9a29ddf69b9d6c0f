// Stand-in for Umeng share's WXCallbackActivity: the WeChat callback screen, a plain Activity here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** 微信回调页 */
public class WXCallbackActivity extends Activity {
}
