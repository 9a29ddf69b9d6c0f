// Stand-in for Umeng push's UmengBaseIntentService: an IntentService handing a registration to onRegistered and a message to onMessage.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/** 推送服务基类：带注册号的intent是注册，其他的是消息（消息JSON在"body"里） */
public abstract class UmengBaseIntentService extends IntentService {
	/** 注册号的extra */
	public static final String EXTRA_REGISTRATION_ID = "registration_id";

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String registrationId = intent.getStringExtra(EXTRA_REGISTRATION_ID);
		if (registrationId != null) {
			onRegistered(this, registrationId);
		} else {
			onMessage(this, intent);
		}
	}

	/** 注册成功 */
	protected void onRegistered(Context context, String registrationId) {
	}

	/** 收到消息 */
	protected void onMessage(Context context, Intent intent) {
	}
}
