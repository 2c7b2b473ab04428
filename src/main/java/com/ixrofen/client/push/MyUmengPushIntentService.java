/*
 * Receives Umeng push messages, parses the "custom" JSON, and posts a status-bar notification
 * whose tap sends the broadcast "aifa_client.notification.CLICK" with a bundle keyed by "type".
 * onMessage sends type 1 to parseLink, sends types 3, 5, 6 and 19 to parseMessage, and sends every
 * other type to parseMessage as type 0. Each parser builds a broadcast PendingIntent and calls
 * showNotification, which fetches the NotificationManager lazily and passes the work to
 * sendNotification. parseMessage also calls viberateAndPlayTone, which follows the chat SDK's
 * alert settings and allows at most one alert per second. onRegistered stores the device token in
 * AppData.UMENG_TOKEN.
 */
package com.ixrofen.client.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilJsonParse;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUmengPushIntentService extends UmengBaseIntentService {
	private static final String TAG = MyUmengPushIntentService.class.getName();
	Ringtone ringtone = null;
	/**
	 * Fixed id for notifications posted while the app is in the background, so each new push
	 * replaces the previous one rather than adding another.
	 */
	protected static int notifyID = 0x155;
	/**
	 * Fixed id for the post-and-cancel path used while the app is in the foreground.
	 */
	protected static int foregroundNotifyID = 0x16d;
	public Notification notification;
	/** 音频管理器 */
	protected AudioManager audioManager;
	/** 震动 */
	protected Vibrator vibrator;
	protected NotificationManager notificationManager = null;

	/**
	 * Set only in showNotification, and sendNotification uses it without a null check.
	 * sendNotification therefore works only after showNotification has run at least once.
	 */
	private NotificationManager manager;

	/**
	 * Time in milliseconds of the last sound or vibration. It starts at 0, so the first alert
	 * always passes the one-second check.
	 */
	protected long lastNotifiyTime;

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		// audioManager and vibrator are fetched only here, and viberateAndPlayTone depends on both
		// being set before it runs.
		if (audioManager == null) {
			audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		}
		if (vibrator == null) {
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}
		// Runs before the payload is parsed, so it runs even for messages that later fail to
		// parse.
		StaticConstant.getInstance().updateUserRemind();

		try {
			// 取得消息体
			String message = intent.getStringExtra("body");
			// The body must be valid JSON; otherwise the outer catch logs the error and no
			// notification is shown.
			UMessage msg = new UMessage(new JSONObject(message));
			String customStr = msg.custom;
			Log.d(TAG, "message=" + message); // 消息体的全部内容
			Log.d(TAG, "custom=" + msg.custom);

			// A push with an empty "custom" field produces no notification.
			if (!TextUtils.isEmpty(customStr)) {
				try {
					JSONObject messageJson = new JSONObject(customStr);
					// If "custom" has no "custom_content" object, a JSONException is thrown and
					// the inner catch prints it, so that push is dropped.
					JSONObject contentJson = messageJson
							.getJSONObject("custom_content");
					int type = UtilJsonParse.getInt(contentJson, "type");
					if (type == 1) {// 资讯页的信息
						parseLink(context, type, messageJson, msg);
					} else if (type == 3) {// 律师详情界面
						parseMessage(context, type, messageJson, msg);
					} else if (type == 5) {// 问题页（详情）
						parseMessage(context, type, messageJson, msg);
					} else if (type == 6) {// 竞价
						parseMessage(context, type, messageJson, msg);
					} else if (type == 19) {// 红包提现成功
						parseMessage(context, type, messageJson, msg);
					} else {
						// Unlisted types are rewritten to 0. For example, a type-14 push is sent
						// as type 0, so tapping it opens MainActivity or WelcomeActivity in the
						// receiver.
						parseMessage(context, 0, messageJson, msg);
					}
				} catch (Exception e) {
					System.err.println(e.toString());
				}
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		super.onRegistered(context, registrationId);
		// The id is read back from UmengRegistrar instead of the registrationId argument. An empty
		// result leaves any token stored earlier unchanged.
		String device_token = UmengRegistrar.getRegistrationId(this);
		if (!StrUtil.isEmpty(device_token)) {
			AppData.UMENG_TOKEN = device_token;
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		super.onUnregistered(context, registrationId);
	}

	/**
	 * Appends a line such as "09-05-07: text" (time as HH-mm-ss) to PushUtils.logStringCache. A
	 * newline separates it from the earlier text only when the cache is not empty.
	 */
	private void updateContent(Context context, String content) {
		Log.d(TAG, "updateContent");
		String logText = "" + PushUtils.logStringCache;

		if (!logText.equals("")) {
			logText += "\n";
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH-mm-ss");
		logText += sDateFormat.format(new Date()) + ": ";
		logText += content;

		PushUtils.logStringCache = logText;

		Intent intent = new Intent();
	}

	/**
	 * 解析网页 (资讯页的消息)
	 * 
	 * @param context
	 */
	private void parseLink(Context context, int type, JSONObject jsonObject,
			UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
			String message = UtilJsonParse.getString(jsonObject, "description");
			JSONObject typeObject = jsonObject.getJSONObject("custom_content");

			Intent intent = new Intent();
			if (msg != null) {
				// The raw Umeng message goes along as a JSON string under "EXTRA_KEY_MSG", for
				// whoever handles the click broadcast.
				intent.putExtra("EXTRA_KEY_MSG", msg.getRaw().toString());
			}
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			bundle.putInt("text", 123);
			bundle.putString("link",
					UtilJsonParse.getString(typeObject, "link"));
			intent.putExtras(bundle);
			intent.setAction("aifa_client.notification.CLICK");
			PendingIntent pendingintent = PendingIntent.getBroadcast(context,
					type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			showNotification(context, type, pendingintent, title, message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析文本消息
	 * 
	 * @param context
	 */
	private void parseMessage(Context context, int type,
			JSONObject jsonObject, UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
			String message = UtilJsonParse.getString(jsonObject, "description");
			JSONObject typeObject = jsonObject.getJSONObject("custom_content");
			System.out.println(typeObject.toString());

			Intent intent = new Intent();
			if (msg != null) {
				intent.putExtra("EXTRA_KEY_MSG", msg.getRaw().toString());
			}
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			bundle.putString("content",
					UtilJsonParse.getString(typeObject, "content"));
			// Ids stay strings here because the receiver reads them with getString and
			// Integer.parseInt; only types 3 and 5 carry an id.
			if (type == 3) {// 律师详情
				bundle.putString("lawyer_id",
						UtilJsonParse.getString(typeObject, "lawyer_id"));
			} else if (type == 5) {// 问题
				bundle.putString("question_id",
						UtilJsonParse.getString(typeObject, "question_id"));
			}
			intent.putExtras(bundle);
			intent.setAction("aifa_client.notification.CLICK");
			PendingIntent pendingintent = PendingIntent.getBroadcast(context,
					type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			showNotification(context, type, pendingintent, title, message);

			// Only parseMessage plays sound or vibration; link pushes from parseLink arrive
			// silently.
			viberateAndPlayTone();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析律师的消息
	 * 
	 * @param context
	 */
	private void parseLawyer(Context context, int type, JSONObject jsonObject,
			UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
			String message = UtilJsonParse.getString(jsonObject, "description");
			JSONObject typeObject = jsonObject.getJSONObject("custom_content");

			Intent intent = new Intent();
			if (msg != null) {
				intent.putExtra("EXTRA_KEY_MSG", msg.getRaw().toString());
			}
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			bundle.putInt("lawyer_id",
					UtilJsonParse.getInt(typeObject, "lawyer_id"));
			intent.putExtras(bundle);
			intent.setAction("aifa_client.notification.CLICK");
			PendingIntent pendingintent = PendingIntent.getBroadcast(context,
					type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			showNotification(context, type, pendingintent, title, message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析咨讯动态消息
	 * 
	 * @param context
	 */
	private void parseNews(Context context, int type, JSONObject jsonObject,
			UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
			String message = UtilJsonParse.getString(jsonObject, "description");
			JSONObject typeObject = jsonObject.getJSONObject("custom_content");
			Intent intent = new Intent();
			if (msg != null) {
				intent.putExtra("EXTRA_KEY_MSG", msg.getRaw().toString());
			}
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putInt("type", type);
			bundle.putString("link",
					UtilJsonParse.getString(typeObject, "link"));
			intent.putExtras(bundle);
			intent.setAction("aifa_client.notification.CLICK");
			PendingIntent pendingintent = PendingIntent.getBroadcast(context,
					type, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			showNotification(context, type, pendingintent, title, message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通知的显示
	 */
	private void showNotification(Context context, int type,
			PendingIntent pendingintent, String title, String message) {
		if (manager == null) {
			manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		RemoteViews smallRemoteViews = new RemoteViews(context.getPackageName(),
				R.layout.aifa_notification_push);

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		smallRemoteViews.setTextViewText(R.id.notification_baidupush_title,
				title);
		smallRemoteViews.setTextViewText(R.id.notification_baidupush_time, str);
		smallRemoteViews.setTextViewText(R.id.notification_baidupush_message,
				message);

		// The foreground state picks which id sendNotification uses and whether the notification
		// stays in the shade.
		boolean isAppRunning = EasyUtils.isAppRunningForeground(context);
		if (!isAppRunning) {
			EMLog.d(TAG, "app is running in backgroud");
			sendNotification(pendingintent, title, message, false);
		} else {
			sendNotification(pendingintent, title, message, true);
		}

	}

	/**
	 * 声音和震动
	 */
	public void viberateAndPlayTone() {

		HXSDKModel model = HXSDKHelper.getInstance().getModel();
		// With message notifications turned off in the chat SDK settings, nothing sounds and
		// lastNotifiyTime is left unchanged.
		if (!model.getSettingMsgNotification()) {
			return;
		}

		// Example: if the last alert was at 10,000 ms and this call comes at 10,600 ms, the 600 ms
		// gap is under 1000 ms, so no alert plays.
		if (System.currentTimeMillis() - lastNotifiyTime < 1000) {
			// received new messages within 1 second, skip play ringtone
			return;
		}

		try {
			// The timestamp is updated before the silent-mode check, so a push received in silent
			// mode still starts a new one-second window.
			lastNotifiyTime = System.currentTimeMillis();

			// 判断是否处于静音模式
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				EMLog.e(TAG, "in slient mode now");
				return;
			}
			// With Vibrator's pattern format this means: wait 0 ms, vibrate 180 ms, pause 80 ms,
			// vibrate 120 ms. The -1 below plays the pattern once without repeating.
			long[] pattern = new long[] { 0, 180, 80, 120 };

			if (model.getSettingMsgVibrate()) {
				vibrator.vibrate(pattern, -1);
			}

			if (model.getSettingMsgSound()) {
				// The default notification sound is looked up once and kept in the field for later
				// alerts. If no sound can be found, nothing plays and the lookup runs again on the
				// next alert.
				if (ringtone == null) {
					// 用默认的通知音
					Uri notificationUri = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					ringtone = RingtoneManager.getRingtone(
							getApplicationContext(), notificationUri);
					if (ringtone == null) {
						EMLog.d(TAG,
								"cant find ringtone at:"
										+ notificationUri.getPath());
						return;
					}
				}

				// If the sound is still playing from an earlier alert, it is not restarted.
				if (!ringtone.isPlaying()) {
					String vendor = Build.MANUFACTURER;

					ringtone.play();
					// on samsung devices, stop the ringtone after 3s if it
					// is still playing
					if (vendor != null && vendor.toLowerCase().contains("samsung")) {
						Thread ctlThread = new Thread() {
							public void run() {
								try {
									Thread.sleep(3000);
									if (ringtone.isPlaying()) {
										ringtone.stop();
									}
								} catch (Exception e) {
								}
							}
						};
						ctlThread.run();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void sendNotification(PendingIntent intent, String title,
			String content, boolean isForeground) {
		try {
			PackageManager packageManager = getPackageManager();
			String appname = (String) packageManager
					.getApplicationLabel(getApplicationInfo());
			String pkgName = getApplication().getPackageName();
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					getApplicationContext())
					.setSmallIcon(getApplicationInfo().icon)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true);

			String summaryBody = content;

			mBuilder.setContentTitle(title);
			mBuilder.setTicker(content);
			mBuilder.setContentText(summaryBody);
			mBuilder.setContentIntent(intent);
			Notification notification = mBuilder.build();
			if (isForeground) {
				// In the foreground the notification is posted and cancelled at once, so no entry
				// stays in the shade while the app is open.
				manager.notify(foregroundNotifyID, notification);
				manager.cancel(foregroundNotifyID);
			} else {
				manager.notify(notifyID, notification);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
