/*
 * Shows one news item or linked page in a WebView. The host passes in the item and, optionally,
 * the message it came from through the setters, and getData later does the reading and loading. A
 * link-following client with a progress bar keeps navigation inside the view and is shared with
 * BidsFragment2.
 */
package com.ixrofen.client.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 新闻详情: shows the NewsVO's content. Banners, pushes and tools hand over a web address as the
 * content, which is opened; anything else is the article's own HTML. Opened from a message, it
 * marks that message as read.
 */
public class NewsInfoFragment extends AiFabaseFragment {
	@ViewInject(R.id.news_info_webview)
	private WebView webView;
	@ViewInject(R.id.news_info_progressbar)
	private ProgressBar progressBar;

	/**
	 * Set by the host before getData runs; while it is null, or its content is empty, nothing is
	 * loaded.
	 */
	private NewsVO tempVo;
	/**
	 * Optional; it is present only when the page was opened from a message.
	 */
	private MessageVO messageVO;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_news_info_fragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new NewsInfoFragment.ProgressWebViewClient(progressBar));
		// Posts message 6 to the base handler at time updateTime (uptime milliseconds, as
		// sendEmptyMessageAtTime expects). Handling message 6 is left to the base fragment.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		// The message is marked read before any loading, so this happens even when there is no
		// content to show.
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(),
					messageVO.getMessage_type());
		}
		if (tempVo != null && !StrUtil.isEmpty(tempVo.getContent())) {
			String content = tempVo.getContent();
			if (content.startsWith("http://") || content.startsWith("https://")) {
				webView.loadUrl(content);
			} else {
				// With a null base URL, relative links and images inside the article have nothing
				// to resolve against.
				webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			}
		}
		super.getData();
	}

	public void setTempVo(NewsVO tempVo) {
		this.tempVo = tempVo;
	}

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}

	/**
	 * 网页内的链接在同一视图打开，加载时显示进度条（资讯页与委托常见问题页共用）
	 */
	static class ProgressWebViewClient extends WebViewClient {
		/**
		 * The bar is fixed per client; each WebView needs its own client for its own bar.
		 */
		private final ProgressBar progressBar;

		ProgressWebViewClient(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link here and returning true keeps the navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Each new page load shows the bar again, including pages reached by following links.
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hidden once a load finishes; if a load never finishes, the bar stays visible.
			progressBar.setVisibility(View.GONE);
		}
	}
}
