/*
 * Shows a web page inside a WebView under a native title bar, taking the URL, a page type and a
 * fallback title from the starting intent. Views are set up first, then the load is posted to a
 * Handler so it runs after onCreate returns. The back icon and the hardware back key step through
 * WebView history before closing the screen, and the close button is shown only once there is
 * history to leave. A customer-service icon opens a dialog that can dial a phone number, and it is
 * hidden for certain page types.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.utils.StrUtil;

/**
 *  展示H5页面(抬头)
 */
public class ShowH5Activity extends Activity {
	private WebView webView;
	private ProgressBar progress;
	/**
	 * Stays empty when no "url" extra is given, and the handler then loads nothing.
	 */
	String url = "";
	/**
	 * Fallback title, used only when the loaded page reports an empty title.
	 */
	private String showTitle;
	private TextView titleTop;
	private ImageView kefu;
	private TextView close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_h5);
		initView();
		initData();
	}
	
	private void initData() {
		// getExtras() must be non-null; each field is overwritten only by a non-empty extra.
		if (!StrUtil.isEmpty(getIntent().getExtras().getString("url"))) {
			url = getIntent().getExtras().getString("url");
		}
		if (!StrUtil.isEmpty(getIntent().getExtras().getString("type"))) {
			String type = getIntent().getExtras().getString("type");
			// Only these three types hide the service icon; any other type, or no type, leaves it
			// visible.
			if("lawaid".equals(type) || "almostFAQ".equals(type) || "lawyer_top".equals(type)){			// 这些页面不显示客服电话
				kefu.setVisibility(View.GONE);
			}
		} 
		if (!StrUtil.isEmpty(getIntent().getExtras().getString("title"))) {
			showTitle = getIntent().getExtras().getString("title");
		}
		// Posting message 1 defers loadUrl to a later pass of the main looper, after the view
		// setup above is finished.
		handler.sendEmptyMessage(1);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 is handled; any other message is ignored.
			if (msg.what == 1) {
				if(!StrUtil.isEmpty(url)){
					webView.loadUrl(url);
				}
			}
		}
	};

	private void initView() {
		ImageView back = (ImageView) findViewById(R.id.back);
		close = (TextView) findViewById(R.id.close);
		kefu = (ImageView) findViewById(R.id.kefu);
		
		webView = (WebView) findViewById(R.id.webView);
		titleTop = (TextView) findViewById(com.example.aifa_vo.R.id.title);
		progress = (ProgressBar) findViewById(R.id.web_progressbar);

		WebSettings s = webView.getSettings();
		s.setBuiltInZoomControls(true);
		s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// Wide viewport together with overview mode scales the page so its full width fits the
		// screen.
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		s.setSavePassword(true);
		s.setSaveFormData(true);
		s.setJavaScriptEnabled(true);
		// enable navigator.geolocation
		s.setGeolocationEnabled(true);
		s.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");

		// enable Web Storage: localStorage, sessionStorage
		s.setDomStorageEnabled(true);
		// No cache: every load, including going back, fetches from the network.
		s.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the link here keeps every navigation inside this
				// WebView rather than handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progress.setVisibility(View.GONE);
				if (webView.canGoBack()) {
					close.setVisibility(View.VISIBLE);
				} else {
					close.setVisibility(View.GONE);
				}
			}

		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The page's own title wins; showTitle is used only when the page title is empty,
				// and if both are empty the bar text is left as it was.
				if(!StrUtil.isEmpty(title)){
					titleTop.setText(title);			// H5页面中有title
				}else{
					if(!StrUtil.isEmpty(showTitle)){
						titleTop.setText(showTitle);	// 传过来的title
					}
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon steps one page back and closes the screen only from the first
				// page.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		kefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callPhoneDialog();
			}
		});
	}
	//--------------------------------打电话------------------------------------------------
	private void callPhoneDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before setContentView on its window, so the custom layout replaces
		// the default dialog content.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button ok = (Button) window.findViewById(R.id.ok);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		show_text.setText("客服电话：" + "400-555-0123");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent;
				// ACTION_CALL can throw SecurityException without call permission; it is caught,
				// so the click then only closes the dialog.
				try {
					intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + "400-555-0123"));
					startActivity(intent);
				} catch (SecurityException se) {

				}
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	//--------------------------------打电话------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result;
		// With history, back goes one page back and consumes the key; otherwise the back key
		// closes the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{
			webView.goBack();
			result = true;
		}
		else
		{
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	public void finish() {
		// Every close path (back icon, close button, back key) goes through finish, so all of them
		// get the slide-out exit animation.
		super.finish();
		overridePendingTransition(0, R.anim.aifa_push_right_out);
	}
	
}
