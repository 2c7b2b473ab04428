/*
 * Stand-in for the Umeng social SDK's share content: text, title, target URL and image of a
 * share (the stand-in posts nothing, so it keeps none of them), the common part of QQShareContent,
 * QZoneShareContent, WeiXinShareContent and CircleShareContent.
 */
package com.umeng.socialize.media;

public class BaseShareContent {

	public void setShareContent(String shareContent) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void setShareImage(UMImage shareImage) {
	}
}
