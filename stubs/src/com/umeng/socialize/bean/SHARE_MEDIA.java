/*
 * Stand-in for the Umeng social SDK's SHARE_MEDIA: the platforms that the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
