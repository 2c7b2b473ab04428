/*
 * Stand-in for the Umeng push SDK's UmengBaseIntentService: the app's push service extends it.
 * An Intent that PushAgent sends it is handed on, on the service's worker thread: a registration
 * to onRegistered, a message (its JSON in the "body" extra) to onMessage.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class UmengBaseIntentService extends IntentService {

	static final String ACTION_REGISTERED = "com.umeng.message.action.REGISTERED";
	static final String ACTION_MESSAGE = "com.umeng.message.action.MESSAGE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_BODY = "body";

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		if (ACTION_REGISTERED.equals(intent.getAction())) {
			onRegistered(this, intent.getStringExtra(EXTRA_REGISTRATION_ID));
		} else if (intent.hasExtra(EXTRA_BODY)) {
			onMessage(this, intent);
		}
	}

	/** 收到推送消息，消息体在 "body" 中 */
	protected void onMessage(Context context, Intent intent) {
	}

	protected void onRegistered(Context context, String registrationId) {
	}

	/**
	 * Nothing in this stub ever calls onUnregistered, unlike the Umeng SDK, which calls it once
	 * the device is unregistered.
	 */
	protected void onUnregistered(Context context, String registrationId) {
	}
}
