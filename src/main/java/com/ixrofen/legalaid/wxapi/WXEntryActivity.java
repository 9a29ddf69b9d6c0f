/*
 * Receives Weixin callbacks, with all behavior inherited from Umeng's WXCallbackActivity.
 */
package com.ixrofen.legalaid.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
