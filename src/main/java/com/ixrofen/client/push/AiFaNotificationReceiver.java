/*
 * Turns a tap on a push notification into a screen change, reading the int extra "type" and the
 * bundle keys that the push service below puts in its click broadcasts ("type", "link", "content",
 * "lawyer_id", "question_id"). In most cases the static flag appIsOpen decides the route: when it
 * is false the app is cold-started through WelcomeActivity, and when it is true the matching
 * detail screen opens directly with the bundle forwarded. Types 1 and 4 are the exceptions: both
 * always build a NewsVO, and type 1 opens NewsInfoActivity whatever the flag says.
 */
package com.ixrofen.client.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.MyYuyueActivity;
import com.ixrofen.client.ui.NewsInfoActivity;
import com.ixrofen.client.ui.RewardDetailListActivity;
import com.ixrofen.client.ui.UserBidsActivity;
import com.ixrofen.client.ui.WelcomeActivity;

/**
 * 友盟消息推送
 */

public class AiFaNotificationReceiver extends BroadcastReceiver {
	/**
	 * Read on every broadcast to choose between a cold start through WelcomeActivity and a direct
	 * jump to a detail screen. This class never assigns it, so whatever code sets it decides the
	 * route.
	 */
	public static boolean appIsOpen = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		// With no extras there is no type to route on, so the broadcast is ignored.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// The "isPush" marker reaches a screen only where the bundle is forwarded with
			// putExtras. That happens in case 1, in the open-app branches of cases 3 and 5, and in
			// both branches of case 4.
			bundle.putBoolean("isPush", true);
			// getInt returns 0 when the key is missing, so a broadcast without "type" takes the
			// case-0 route.
			int type = bundle.getInt("type");
			Intent i;
			switch (type) {
			case 0:
				if (!appIsOpen) {
					Log.d("TAG", "用户点击打开了通知打开应用");
					i = new Intent(context, WelcomeActivity.class);
					// NEW_TASK is needed because a receiver's context is not an Activity, and
					// starting an activity from such a context requires a new task.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					i = new Intent(context, MainActivity.class);
					// CLEAR_TOP together with SINGLE_TOP reuses a MainActivity that is already
					// running and drops the screens above it, instead of stacking a second copy.
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
				break;
			case 1:// 资讯页
				// The push's "link" is stored as the NewsVO content and "title" as its subheading,
				// so NewsInfoActivity gets the link through this object rather than through a URL
				// field.
				NewsVO newsvo = new NewsVO();
				newsvo.setSubheading(bundle.getString("title"));
				newsvo.setContent(bundle.getString("link"));
				bundle.putSerializable("NewsVO", newsvo);
				// Only here is the "open_top" marker added when the app is closed;
				// NewsInfoActivity is launched in both states.
				if (!appIsOpen) {
					bundle.putSerializable("open_top", "open_top");
				}
				Intent intent2 = new Intent(context, NewsInfoActivity.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent2.putExtras(bundle);
				context.startActivity(intent2);
				break;
			// Type 2 does something only on a cold start; while the app is open it is ignored.
			case 2:
				if (!appIsOpen) {
					Log.d("TAG", "用户点击打开了通知打开应用");
					i = new Intent(context, WelcomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
				break;
			case 3:// 律师（详情)
				if (!appIsOpen) {
					Log.d("TAG", "用户点击打开了通知打开应用");
					i = new Intent(context, WelcomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					LawyerVO lawyerVO = new LawyerVO();
					// The id travels as a string and is parsed here, for example "42" gives
					// user_id 42. A missing or non-numeric value throws NumberFormatException,
					// which this method does not catch.
					int lawyer_id = Integer
							.parseInt(bundle.getString("lawyer_id"));
					lawyerVO.setUser_id(lawyer_id);
					bundle.putSerializable("LawyerVO", lawyerVO);
					i = new Intent(context, LawyerInfoActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtras(bundle);
					context.startActivity(i);
				}
				break;
			case 4:// 资讯页
				NewsVO newsVO = new NewsVO();
				newsVO.setSubheading(bundle.getString("title"));
				newsVO.setContent(bundle.getString("link"));
				bundle.putSerializable("NewsVO", newsVO);
				// Unlike cases 3 and 5, the cold-start path here also forwards the bundle, NewsVO
				// included, to WelcomeActivity.
				if (!appIsOpen) {
					Log.d("TAG", "用户点击打开了通知打开应用");
					i = new Intent(context, WelcomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtras(bundle);
					context.startActivity(i);
				} else {
					i = new Intent(context, NewsInfoActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtras(bundle);
					context.startActivity(i);
				}
				break;
			case 5:// 问题
				if (!appIsOpen) {
					Log.d("TAG", "用户点击打开了通知打开应用");
					i = new Intent(context, WelcomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					QuestionVO questionVO = new QuestionVO();
					// Parsed the same way as lawyer_id: a null or non-numeric "question_id" throws
					// here, before any screen starts.
					int question_id = Integer.parseInt(bundle
							.getString("question_id"));
					questionVO.setQuestion_id(question_id);
					bundle.putSerializable("QuestionVO", questionVO);
					i = new Intent(context, ConsultationUserInfoActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtras(bundle);
					context.startActivity(i);
				}
				break;
			case 6:// 竞价
				if (!appIsOpen) {
					Log.d("TAG", "用户点击打开了通知打开应用");
					i = new Intent(context, WelcomeActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					i = new Intent(context, UserBidsActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
				break;
			case 14:// 预约页
				if (!appIsOpen) {
					Log.d("TAG", "用户点击打开了通知打开应用");
					i = new Intent(context, WelcomeActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					i = new Intent(context, MyYuyueActivity.class);
					// Without SINGLE_TOP, CLEAR_TOP under a standard launch mode finishes an
					// existing instance and recreates it instead of delivering a new intent to it.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
				break;
			case 19:// 红包提现成功
				if (!appIsOpen) {
					Log.d("TAG", "用户点击打开了通知打开应用");
					i = new Intent(context, WelcomeActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				} else {
					i = new Intent(context, RewardDetailListActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
				break;

			// Any other type value, including ones the push service never sends, is dropped with
			// no screen opened.
			default:
				break;
			}
		}
	}
}
