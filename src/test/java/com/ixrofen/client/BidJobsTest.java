package com.ixrofen.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.BidUserPublishActivity2;
import com.ixrofen.client.ui.PushBidActivity;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;
import com.ixrofen.server.BackendServer;
import com.ixrofen.server.BidActions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bid (委托) jobs: a user posts a bid, a lawyer offers on it, the user chooses the offer. */
@RunWith(RobolectricTestRunner.class)
public class BidJobsTest {

	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Signs in as the app does after its login screen: the server's URL_USER_LOGIN reply. */
	static UserResult signIn(BackendServer server, String phone, String password) {
		UserLoginParam param = new UserLoginParam();
		param.setPhone(phone);
		param.setPassword(password);
		return signIn(server, "URL_USER_LOGIN", param);
	}

	/** Signs in by an SMS code (URL_SEND_SMS, then URL_FAST_LOGIN with the code the server made). */
	static UserResult signInBySms(BackendServer server, String phone) {
		SmsParam sms = new SmsParam();
		sms.setPhone(phone);
		post(server, "URL_SEND_SMS", sms);
		UserLoginParam param = new UserLoginParam();
		param.setPhone(phone);
		param.setCode(server.getStore().getSmsCode(phone));
		param.setUser_type(1);
		return signIn(server, "URL_FAST_LOGIN", param);
	}

	private static UserResult signIn(BackendServer server, String action, UserLoginParam param) {
		UserResult result = (UserResult) UtilGsonTransform.fromJson(post(server, action, param), UserResult.class);
		assertEquals(result.getStatusCodeInfo(), "success", result.getStatusCode());
		StaticConstant.setUserInfoResult(result);
		return result;
	}

	private static String post(BackendServer server, String action, BaseParam param) {
		param.setBaseInfo(StaticConstant.getBaseInfo(AiFaApplication.getInstance()));
		return UtilHttp.postData(StaticConstant.getUrl(action), param);
	}

	@Test
	public void aUserPostsABidPayingItsDepositByBalance() {
		signIn(server, "13800000001", "123456");
		BidUserPublishActivity2 intro = Robolectric.buildActivity(BidUserPublishActivity2.class).setup().get();
		AppTestSupport.idleFor(300);
		System.out.println("intro: " + AppTestSupport.texts(intro.getWindow().getDecorView()));
		intro.findViewById(R.id.pub_bid).performClick();
		Intent next = shadowOf(intro).getNextStartedActivity();
		PushBidActivity push = Robolectric.buildActivity(PushBidActivity.class, next).setup().get();
		View root = push.getWindow().getDecorView();
		AppTestSupport.idleFor(1000);
		System.out.println("push1: " + AppTestSupport.texts(root));
	}
}
