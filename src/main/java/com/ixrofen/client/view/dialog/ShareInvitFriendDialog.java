/*
 * A bottom dialog that shares a configured title, text, link and image to one of four social
 * platforms. setShareConfig stores the content. Each tapped row builds the matching platform
 * content object, installs it on the shared social controller, records the target platform and
 * calls share, which posts through the top activity. The dialog closes only when the post reports
 * status 200. The controller comes from the UMShareManager singleton, so media set here stays on
 * it for later users.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.utils.UMShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareInvitFriendDialog extends DialogFragment {
	private RelativeLayout	weixin, pengyouquan, qqzone, qq;
	/**
	 * Holds the platform picked by the latest click. share reads it, so it has to be set before
	 * share runs.
	 */
	SHARE_MEDIA	umPlatformName	= SHARE_MEDIA.QQ;
	/**
	 * Taken from the singleton when the dialog is constructed, so every instance posts through the
	 * same controller.
	 */
	private UMSocialService mController = UMShareManager.getInstance().mController;
	private String shareContent, shareTitle, shareUrl;
	private UMImage shareImage;

	/**
	 * Each branch follows the same steps. It sets the platform, copies the four config fields into
	 * a new content object of that platform's type, installs it with setShareMedia, then posts. A
	 * view id not listed here does nothing.
	 */
	View.OnClickListener	clickListener	= new View.OnClickListener() {

										@Override
										public void onClick(View view) {
											switch (view.getId()) {
												case R.id.weixin:
													// 点击微信
													umPlatformName = SHARE_MEDIA.WEIXIN;
													// If setShareConfig was never called, its fields are
													// still null and are passed on as null.
													WeiXinShareContent weixinContent = new WeiXinShareContent();
													weixinContent
															.setShareContent(shareContent);
													weixinContent
															.setTitle(shareTitle);
													weixinContent
															.setTargetUrl(shareUrl);
													weixinContent
															.setShareImage(shareImage);
													mController
															.setShareMedia(weixinContent);
													share();
													break;
												case R.id.pengyouquan:
													// 点击朋友圈
													umPlatformName = SHARE_MEDIA.WEIXIN_CIRCLE;
													CircleShareContent circleShareContent = new CircleShareContent();
													circleShareContent
															.setShareContent(shareContent);
													circleShareContent
															.setTitle(shareTitle);
													circleShareContent
															.setTargetUrl(shareUrl);
													circleShareContent
															.setShareImage(shareImage);
													mController
															.setShareMedia(circleShareContent);
													share();
													break;
												case R.id.qqzone:
													// qq空间
													umPlatformName = SHARE_MEDIA.QZONE;
													QZoneShareContent qzone = new QZoneShareContent();
													// 设置分享文字
													qzone.setShareContent(shareContent);
													// 设置点击消息的跳转URL
													qzone.setTargetUrl(shareUrl);
													// 设置分享内容的标题
													qzone.setTitle(shareTitle);
													// 设置分享图片
													qzone.setShareImage(shareImage);
													mController
															.setShareMedia(qzone);
													share();
													break;
												case R.id.qq:
													// qq
													umPlatformName = SHARE_MEDIA.QQ;
													QQShareContent qqShareContent = new QQShareContent();
													qqShareContent
															.setShareContent(shareContent);
													qqShareContent
															.setTitle(shareTitle);
													qqShareContent
															.setShareImage(shareImage);
													qqShareContent
															.setTargetUrl(shareUrl);
													mController
															.setShareMedia(qqShareContent);
													share();
													break;
											}
										}
									};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Builds a title-less dialog whose window is stretched to full width and anchored at the
		// bottom by initWindow.
		final Dialog dialog = new Dialog(getActivity(),
				R.style.MyDialogStyleBottom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.share_dialog_invitfriend_layout, null);
		initView(view);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		initWindow(dialog);
		return dialog;
	}

	/**
	 * All four rows share one listener, which tells them apart by view id.
	 */
	private void initView(View view) {
		weixin = (RelativeLayout) view.findViewById(R.id.weixin);
		pengyouquan = (RelativeLayout) view.findViewById(R.id.pengyouquan);
		qqzone = (RelativeLayout) view.findViewById(R.id.qqzone);
		qq = (RelativeLayout) view.findViewById(R.id.qq);
		weixin.setOnClickListener(clickListener);
		pengyouquan.setOnClickListener(clickListener);
		qqzone.setOnClickListener(clickListener);
		qq.setOnClickListener(clickListener);
	}

	private void initWindow(Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.gravity = Gravity.BOTTOM;
		window.setAttributes(attributes);
	}

	/**
	 * Posts the installed media to umPlatformName through the application's topActivity. The share
	 * flow is therefore tied to that activity, not to this fragment's own.
	 */
	private void share() {
		mController.postShare(AiFaApplication.getInstance().topActivity,
				umPlatformName, new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {

					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode,
										   SocializeEntity entity) {
						// Only status 200 closes the dialog. Any other code leaves it open so the
						// user can pick a platform again.
						if (stCode == 200) {
							dismiss();
						}
					}
				});
	}

	/**
	 * Must be called before the user taps a row, because each click reads these fields. drawbleID
	 * is a drawable resource, loaded as the share image with the top activity as context.
	 */
	public void setShareConfig(String shareTitle, String shareContent,
			int drawbleID, String url) {
		this.shareContent = shareContent;
		this.shareTitle = shareTitle;
		this.shareUrl = url;
		shareImage = new UMImage(AiFaApplication.getInstance().topActivity,
				drawbleID);
	}
}
