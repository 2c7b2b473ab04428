package com.ixrofen.client.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.constant.StaticConstant;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.Serializable;

/**
 * 友盟分享：先配置分享内容(标题、文字、链接、图片)，再分享到所选平台
 */
public class UMShareManager {

	/**
	 * 分享类型
	 */
	public enum ShareType {
		ShareType_APP, ShareType_Lawyer, ShareType_Lawyer_letter, ShareType_Law_Writ_All, ShareType_Law_Writ,
		ShareType_Free_Consultation, ShareType_News, ShareType_BidPlatForm, ShareType_Bid,
		ShareType_Invit_General_Friend, ShareType_Invit_Lawyer_Friend,
		ShareType_Partner_General_Friend, ShareType_Partner_Lawyer_Friend
	}

	/**
	 * 分享平台
	 */
	public enum SharePlatform {
		Sina, WeChat, WeChatTimeline, QQZone, QQ
	}

	/**
	 * 传给分享界面的数据
	 */
	public static class ShareData implements Serializable {

		private static final long serialVersionUID = 6140817538366914391L;

		private ShareType shareType;
		private String title;
		private String content;
		private int id;
		private ShareData_Lawyer lawyerData;

		public ShareType getShareType() {
			return shareType;
		}

		public void setShareType(ShareType shareType) {
			this.shareType = shareType;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public ShareData_Lawyer getLawyerData() {
			return lawyerData;
		}

		public void setLawyerData(ShareData_Lawyer lawyerData) {
			this.lawyerData = lawyerData;
		}
	}

	/**
	 * 分享律师时的律师数据
	 */
	public static class ShareData_Lawyer implements Serializable {

		private static final long serialVersionUID = -4483520964108753627L;

		private String lawyerName;
		private String lawyerBrief;
		private String avatar;
		private int lawyerId;

		public String getLawyerName() {
			return lawyerName;
		}

		public void setLawyerName(String lawyerName) {
			this.lawyerName = lawyerName;
		}

		public String getLawyerBrief() {
			return lawyerBrief;
		}

		public void setLawyerBrief(String lawyerBrief) {
			this.lawyerBrief = lawyerBrief;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public int getLawyerId() {
			return lawyerId;
		}

		public void setLawyerId(int lawyerId) {
			this.lawyerId = lawyerId;
		}
	}

	private static UMShareManager instance;

	/**
	 * 与各界面onActivityResult取得的是同一个服务
	 */
	public UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",
			RequestType.SOCIAL);

	private Context mContext;
	private Activity mActivity;

	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private UMImage shareImage;

	public static UMShareManager getInstance() {
		if (instance == null) {
			instance = new UMShareManager();
		}
		return instance;
	}

	/**
	 * 主界面启动时设置
	 */
	public void initShareConfig(Context context, Activity activity) {
		this.mContext = context;
		this.mActivity = activity;
	}

	/**
	 * 配置分享内容，image为空时用应用图标
	 */
	public void configShareInfo(String title, UMImage image, String content, String url) {
		this.shareTitle = title;
		this.shareContent = content;
		this.shareUrl = url;
		this.shareImage = image;
	}

	/**
	 * 分享律师，图片为律师头像
	 */
	public void configShareLawyerInfo(String lawyerName, String lawyerBrief, String avatar, int lawyerId) {
		UMImage image = StrUtil.isEmpty(avatar) ? null : new UMImage(AiFaApplication.getInstance(), avatar);
		configShareInfo(lawyerName + "律师", image, lawyerBrief, null);
	}

	/**
	 * 分享应用
	 */
	public void initShareApp() {
		configShareInfo("丁丁一下，律师来了", null, "找律师、问律师，尽在丁丁律师", null);
	}

	/**
	 * 分享法律事务委托平台
	 */
	public void initShareBidPlatForm() {
		String url = StaticConstant.appSetResult != null ? StaticConstant.appSetResult.getShare_bid_index_url() : null;
		configShareInfo("法律事务委托", null, "发布法律事务，律师竞价接单", url);
	}

	public void shareInvitGeneralFriend(String url) {
		configShareInfo("丁丁一下，律师来了", null, "邀请您使用丁丁律师，随时找律师、问律师", url);
	}

	public void shareInvitLawyerFriend(String url) {
		configShareInfo("丁丁律师邀请您入驻", null, "邀请您入驻丁丁律师，接案源、做咨询", url);
	}

	public void sharePartnerGeneralFriend(String url) {
		configShareInfo("丁丁一下，律师来了", null, "邀请您成为丁丁律师用户，享受更多法律服务", url);
	}

	public void sharePartnerLawyerFriend(String url) {
		configShareInfo("丁丁律师邀请您入驻", null, "邀请您入驻丁丁律师，成为事业合伙人律师", url);
	}

	/**
	 * 以配置好的内容分享到平台，结果以Toast提示
	 */
	public void share(SharePlatform platform) {
		Activity activity = AiFaApplication.getInstance().topActivity != null
				? AiFaApplication.getInstance().topActivity : mActivity;
		if (activity == null) {
			return;
		}
		final Context context = mContext != null ? mContext : activity.getApplicationContext();
		if (shareImage == null) {
			shareImage = new UMImage(activity, R.drawable.ic_launcher);
		}
		SHARE_MEDIA media;
		BaseShareContent content;
		switch (platform) {
		case WeChat:
			media = SHARE_MEDIA.WEIXIN;
			content = new WeiXinShareContent();
			break;
		case WeChatTimeline:
			media = SHARE_MEDIA.WEIXIN_CIRCLE;
			content = new CircleShareContent();
			break;
		case QQZone:
			media = SHARE_MEDIA.QZONE;
			content = new QZoneShareContent();
			break;
		case QQ:
			media = SHARE_MEDIA.QQ;
			content = new QQShareContent();
			break;
		default:
			media = SHARE_MEDIA.SINA;
			content = new BaseShareContent();
			break;
		}
		content.setShareContent(shareContent);
		content.setTitle(shareTitle);
		content.setTargetUrl(shareUrl);
		content.setShareImage(shareImage);
		mController.setShareMedia(content);
		mController.postShare(activity, media, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
