/*
 * Shows the bid FAQ inside a WebView with a progress bar. The page address is read once from the
 * shared bid init settings when the view is created.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
	/**
	 * Public so the hosting screen can reach the WebView directly, for example to check canGoBack
	 * and call goBack.
	 */
	@ViewInject(R.id.bids_webview)
	public WebView webView;
	@ViewInject(R.id.bids_progressbar)
	private ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_bids_fragment2_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// JavaScript is enabled because the FAQ page is remote content that may need it to work.
		webView.getSettings().setJavaScriptEnabled(true);
		// Shares the news page's client: links stay in this view, and the bar shows while each
		// page loads.
		webView.setWebViewClient(new NewsInfoFragment.ProgressWebViewClient(progressBar));
		// Nothing loads while the bid init settings, or their FAQ address, are missing.
		if (StaticConstant.bidInitSetResult != null
				&& !StrUtil.isEmpty(StaticConstant.bidInitSetResult.getBid_faq_url())) {
			// The page loads only here, so settings that arrive after the view exists leave it
			// blank until the view is created again.
			webView.loadUrl(StaticConstant.bidInitSetResult.getBid_faq_url());
		}
		return fragmentView;
	}
}
