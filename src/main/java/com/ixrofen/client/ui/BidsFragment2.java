package com.ixrofen.client.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 法律事务委托-常见问题: the bid FAQ page whose address comes with the bid init settings. Links
 * open in the same view, so the host can step back through them with webView.
 */
public class BidsFragment2 extends AiFabaseFragment {
	@ViewInject(R.id.bids_webview)
	public WebView webView;
	@ViewInject(R.id.bids_progressbar)
	private ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_bids_fragment2_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
			}
		});
		// Nothing loads while the bid init settings, or their FAQ address, are missing.
		if (StaticConstant.bidInitSetResult != null
				&& !StrUtil.isEmpty(StaticConstant.bidInitSetResult.getBid_faq_url())) {
			webView.loadUrl(StaticConstant.bidInitSetResult.getBid_faq_url());
		}
		return fragmentView;
	}
}
