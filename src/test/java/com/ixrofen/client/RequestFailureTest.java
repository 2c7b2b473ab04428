/*
 * Every test starts from pointAtNothing, which picks a free loopback port and points the app
 * there, so each request fails to connect. The tests then build screens and either read the static
 * address map or wait for the failure toasts.
 */
package com.ixrofen.client;

import static com.ixrofen.client.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.QuestionActivity;
import com.ixrofen.client.ui.RecommendAppActivity;
import com.ixrofen.client.utils.UtilFileManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;

/**
 * The paths every request rests on, with the server's address at a loopback port where nothing
 * listens: the address map falls back to its cached file, then to the built-in one, and a request
 * through BaseManager and one through BaseDao reach the failure callbacks their screens give them.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFailureTest {

	/**
	 * The base URL with no listener behind it. It is also used to build the expected paths in the
	 * address map.
	 */
	private String deadServer;

	@Before
	public void pointAtNothing() throws Exception {
		// Port 0 lets the system pick a free port. The socket closes when the try block ends,
		// leaving nothing listening on that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			deadServer = "http://127.0.0.1:" + socket.getLocalPort();
		}
		AppTestSupport.pointAppAt(deadServer);
	}

	@Test
	public void addressMapFallsBackToTheCachedFileThenToTheBuiltInOne() {
		String cached = "{\"statusCode\":\"success\",\"apiAddressList\":[{\"title\":\"URL_GET_FAQ_LIST\","
				+ "\"path\":\"" + deadServer + "/cached/faq\"}]}";
		// Writes the cached copy the app falls back to, holding a single entry, URL_GET_FAQ_LIST.
		UtilFileManage.writeSDData(AppData.filePath, "getApiAddress", cached);
		Robolectric.buildActivity(QuestionActivity.class).setup();
		AppTestSupport.waitUntil("the address map", () -> StaticConstant.UrlMap != null);
		assertEquals(deadServer + "/cached/faq", StaticConstant.UrlMap.get("URL_GET_FAQ_LIST"));

		// With the cached file gone, the built-in map is the only source left. Its entry is the
		// server address plus /api/ and the title.
		new File(AppData.filePath, "getApiAddress").delete();
		AppTestSupport.pointAppAt(deadServer);
		Robolectric.buildActivity(QuestionActivity.class).setup();
		AppTestSupport.waitUntil("the address map", () -> StaticConstant.UrlMap != null);
		assertEquals(deadServer + "/api/URL_GET_FAQ_LIST", StaticConstant.UrlMap.get("URL_GET_FAQ_LIST"));
	}

	@Test
	public void failedRequestsReachTheScreensFailureCallbacks() {
		// BaseManager: the FAQ screen's controller shows the failure through BaseResultListener
		Robolectric.buildActivity(QuestionActivity.class).setup();
		// The FAQ screen asks for its list as it loads, and the failed connect ends in 网络异常.
		waitForToast("网络异常");

		// BaseDao: the recommended apps screen shows the failure it is handed
		Robolectric.buildActivity(RecommendAppActivity.class).setup();
		// This screen shows 系统错误 instead, the failure its request hands it.
		waitForToast("系统错误");
	}
}
