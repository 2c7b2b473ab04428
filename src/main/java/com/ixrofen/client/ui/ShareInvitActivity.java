/*
 * Configures the shared UMShareManager singleton from the "data" extra, then shows a panel of four
 * share targets pinned to the bottom of the screen. Configuration runs in onCreate before any
 * button is wired, so a later share() call uses the content set here. Each share type builds its
 * link from server-provided URLs in StaticConstant and, for invites, the current user's invite
 * code. Tapping a target shares to that platform and closes the panel. onActivityResult passes SSO
 * login results back to the Umeng social service.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UMShareManager;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class ShareInvitActivity extends FragmentActivity{
		/**
		 * The four target rows are only assigned in initView, so initView must run before initData
		 * attaches their listeners.
		 */
		private RelativeLayout weixin;
		private RelativeLayout pengyouquan;
		private RelativeLayout qqzone;
		private RelativeLayout qq;
	    /**
	     * Assigned only in onActivityResult, when an SSO result arrives; nothing else reads it.
	     */
	    private UMSocialService mController;
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
			  super.onCreate(savedInstanceState);
			  setContentView(R.layout.share_dialog_invitfriend_layout);
			  // getExtras() must be non-null here. When "data" is absent, no branch runs and the
			  // buttons share whatever the singleton was last configured with.
			  UMShareManager.ShareData shareData = (UMShareManager.ShareData) getIntent().getExtras().get("data");
			  if (shareData != null) {
				// Each branch sets the singleton's pending share content; a share type not listed
				// here leaves the previous configuration in place.
				if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer) {
					UMShareManager.ShareData_Lawyer lawyerData = shareData
							.getLawyerData();
					UMShareManager.getInstance().configShareLawyerInfo(
							lawyerData.getLawyerName(),
							lawyerData.getLawyerBrief(),
							lawyerData.getAvatar(), lawyerData.getLawyerId());
				} else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_APP) {
					UMShareManager.getInstance().initShareApp();
				} else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer_letter) {
					// The server-settings URLs come from StaticConstant.appSetResult; when it is
					// null, this type configures nothing and the earlier share content stays.
					if (StaticConstant.appSetResult != null){
						// Parameters are appended with '&' and never '?', so the settings URL is
						// expected to carry its own query string already. The image argument is
						// always null here.
						UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null , shareData.getContent(), StaticConstant.appSetResult.getShare_letter_url()+"&product="+AppData.PRODUCT);
					}
				} else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Law_Writ_All) {
					if (StaticConstant.appSetResult != null){
						UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null , shareData.getContent(), StaticConstant.appSetResult.getShare_contract_index_url()+"&product="+AppData.PRODUCT);
					}
				} else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Law_Writ) {
					if (StaticConstant.appSetResult != null){
						// The item id from ShareData is added as contract_id, e.g. base +
						// "&contract_id=" + id + "&product=" + AppData.PRODUCT.
						UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null , shareData.getContent(), StaticConstant.appSetResult.getShare_contract_url()+"&contract_id="+shareData.getId()+"&product="+AppData.PRODUCT);
					}
				} else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Free_Consultation) {
					if (StaticConstant.appSetResult != null){
						UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null , shareData.getContent(), StaticConstant.appSetResult.getShare_question_url()+"&question_id="+shareData.getId()+"&product="+AppData.PRODUCT);
					}
				} else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_News) {
					if (StaticConstant.appSetResult != null){
						UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null , shareData.getContent(), StaticConstant.appSetResult.getShare_news_url()+"&news_id="+shareData.getId()+"&product="+AppData.PRODUCT);
					}
				}else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Invit_General_Friend) {	
					// Invite links need both app settings and the logged-in user's info, because
					// the invite code comes from the user profile; if either is missing, nothing
					// is configured.
					if (StaticConstant.appSetResult != null && StaticConstant.getUserInfoResult() != null){
						String inviteUrl = StaticConstant.appSetResult.getShare_invite_user_url();
						String inviteCode = StaticConstant.getUserInfoResult().getUserInfo().getInvite_code();
						// Parameter order is product then invite_code, e.g. inviteUrl +
						// "&product=" + PRODUCT + "&invite_code=" + code.
						String shareUrl = inviteUrl + "&product="+AppData.PRODUCT + "&invite_code=" + inviteCode;
						UMShareManager.getInstance().shareInvitGeneralFriend(shareUrl);
					}
				} else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Invit_Lawyer_Friend) {	// 分享邀请律师
					if (StaticConstant.appSetResult != null && StaticConstant.getUserInfoResult() != null){
						String inviteUrl =  StaticConstant.appSetResult.getShare_invite_lawyer_url();
						String inviteCode = StaticConstant.getUserInfoResult().getUserInfo().getInvite_code();
						String shareUrl = inviteUrl + "&product="+AppData.PRODUCT + "&invite_code=" + inviteCode;
						UMShareManager.getInstance().shareInvitLawyerFriend(shareUrl);	
					}
	    		}else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Partner_General_Friend) {	// 分享邀请客户经理好友
					if (StaticConstant.appSetResult != null && StaticConstant.getUserInfoResult() != null){
						String inviteUrl =   StaticConstant.appSetResult.getShare_invite_partner_user_url();
						String inviteCode = StaticConstant.getUserInfoResult().getUserInfo().getInvite_code();
						String shareUrl = inviteUrl + "&product="+AppData.PRODUCT + "&invite_code=" + inviteCode;
						UMShareManager.getInstance().sharePartnerGeneralFriend(shareUrl);
					}
	    		}else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Partner_Lawyer_Friend) {// 分享邀请客户经理律师好友	
					if (StaticConstant.appSetResult != null && StaticConstant.getUserInfoResult() != null){
						String inviteUrl = StaticConstant.appSetResult.getShare_invite_partner_lawyer_url();
						String inviteCode = StaticConstant.getUserInfoResult().getUserInfo().getInvite_code();
						String shareUrl = inviteUrl + "&product="+AppData.PRODUCT + "&invite_code=" + inviteCode;
						UMShareManager.getInstance().sharePartnerLawyerFriend(shareUrl);
					}
	    		 }
			  }
			  // The window is sized first, then views are looked up, then listeners are attached
			  // to them; reordering the last two would dereference null fields.
			  initWindow();
			  initView();
			  initData();
		  }
		  /**
		   * Every target shares through the singleton and finishes at once, so the panel never
		   * stays open after a choice.
		   */
		  private void initData() {
			  weixin.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChat);
					ShareInvitActivity.this.finish();
				}
			});
			pengyouquan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChatTimeline);
					ShareInvitActivity.this.finish();
				}
			});
			qqzone.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQZone);
					ShareInvitActivity.this.finish();
				}
			});
			qq.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQ);
					ShareInvitActivity.this.finish();
				}
			});
		}
		private void initView() {
			weixin = (RelativeLayout) findViewById(R.id.weixin);
			pengyouquan = (RelativeLayout) findViewById(R.id.pengyouquan);
			qqzone = (RelativeLayout) findViewById(R.id.qqzone);
			qq = (RelativeLayout) findViewById(R.id.qq);
		}
		/**
		 * Full width, content height and bottom gravity make the activity's window sit as a sheet
		 * along the bottom edge.
		 */
		private void initWindow() {
			  Window window = getWindow();
			  WindowManager.LayoutParams wl = window.getAttributes();
		      wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		      wl.width = WindowManager.LayoutParams.FILL_PARENT;
			  wl.gravity = Gravity.BOTTOM;
			  window.setAttributes(wl);		
		}
	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {        
	    	super.onActivityResult(requestCode, resultCode, data);    	
	    	// Gets the social service by the "com.umeng.share" descriptor and asks its config for
	    	// the SSO handler matching this request code; unrelated request codes find no handler
	    	// and are ignored.
	    	mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
	    	UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
	        if(ssoHandler != null){
	            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	        }
	    }
}
