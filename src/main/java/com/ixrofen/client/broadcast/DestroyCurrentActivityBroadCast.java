/*
 * Receiver bound to one fragment; each broadcast it receives becomes an empty message 7 on that
 * fragment's baseHandler.
 */
package com.ixrofen.client.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrofen.client.base.AiFabaseFragment;

/**
 * 收到广播时关闭fragment所在的activity(如注册成功后关闭登录页)
 */
public class DestroyCurrentActivityBroadCast extends BroadcastReceiver {

	/**
	 * Held for the receiver's whole life, so the fragment stays reachable while the receiver is
	 * registered.
	 */
	private AiFabaseFragment fragment;

	public DestroyCurrentActivityBroadCast(AiFabaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 由fragment的handler关闭activity
		fragment.baseHandler.sendEmptyMessage(7);
	}
}
