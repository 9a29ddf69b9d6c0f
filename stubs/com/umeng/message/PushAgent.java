// Stand-in for Umeng push's PushAgent: registers this device by handing the registration id to the app's push intent service.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

/** 推送入口 */
public class PushAgent {
	private static PushAgent instance;
	private final Context context;
	private Class<? extends UmengBaseIntentService> serviceClass;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	/** 接收注册号和消息的服务 */
	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
		this.serviceClass = serviceClass;
	}

	/** 应用启动时调用；本地没有要统计的，不做事 */
	public void onAppStart() {
	}

	/** 开启推送：把注册号交给服务，服务的onRegistered随之运行 */
	public void enable() {
		if (serviceClass != null) {
			context.startService(new Intent(context, serviceClass).putExtra(
					UmengBaseIntentService.EXTRA_REGISTRATION_ID, UmengRegistrar.getRegistrationId(context)));
		}
	}
}
