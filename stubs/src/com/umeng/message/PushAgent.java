/*
 * Stand-in for the Umeng push SDK's PushAgent. No push server is reached: enable() registers this
 * install (UmengRegistrar's token) with the push service class that was set, and deliverMessage
 * hands a message (its JSON, e.g. {"custom":"..."}) to that service's onMessage, the way a push
 * from the server would arrive.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

public class PushAgent {

	private static PushAgent instance;

	private final Context context;
	private Class<? extends UmengBaseIntentService> serviceClass;
	private boolean enabled;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
		this.serviceClass = serviceClass;
	}

	/** 应用启动统计；不上报 */
	public void onAppStart() {
	}

	public void enable() {
		enabled = true;
		if (serviceClass != null) {
			Intent intent = new Intent(context, serviceClass);
			intent.setAction(UmengBaseIntentService.ACTION_REGISTERED);
			intent.putExtra(UmengBaseIntentService.EXTRA_REGISTRATION_ID, UmengRegistrar.getRegistrationId(context));
			context.startService(intent);
		}
	}

	/** Hands one push message (its JSON) to the push service, while push is enabled. */
	public boolean deliverMessage(String messageJson) {
		if (!enabled || serviceClass == null) {
			return false;
		}
		Intent intent = new Intent(context, serviceClass);
		intent.setAction(UmengBaseIntentService.ACTION_MESSAGE);
		intent.putExtra(UmengBaseIntentService.EXTRA_BODY, messageJson);
		context.startService(intent);
		return true;
	}
}
