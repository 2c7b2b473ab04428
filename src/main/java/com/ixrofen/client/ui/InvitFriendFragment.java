/*
 * Shows the user's invite code and the first page of people they have referred, split into a
 * friends tab and a lawyer-friends tab, and opens the share, full-list and partner screens.
 * request hands a query to the base class's requestData, and a reply arrives in onSuccess, which
 * posts it to handler with what 1. The handler then switches between the empty text and the list
 * and the more button, and calls initList to fill the adapter. The shared field flag records the
 * active tab, so the empty-state text and the type sent to MyInviteActivity follow the tab last
 * tapped.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserReferrerListParam;
import com.ixrofen.base.vo.user.UserReferrerListResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.InvitFriendAdapter;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.view.dialog.ShareInvitFriendDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 邀请好友
 * 
 */
public class InvitFriendFragment extends AiFabaseFragment {

	// 邀请好友的url
	private String share_invite_user_url;
	// 邀请律师的url
	private String share_invite_lawyer_url;

	
	// 邀请码
	@ViewInject(R.id.invit_code)
	private EditText invit_code;
	// 好友列表
	@ViewInject(R.id.firend_list)
	private ListView friend_list;
	// 查看更多好友
	@ViewInject(R.id.more_friend)
	private Button more_friend;
	// 暂无数据
	@ViewInject(R.id.no_data)
	private TextView no_data;
	// 友情介绍他人注册
	@ViewInject(R.id.im_top)
	private ImageView im_top;
	@ViewInject(R.id.im_action_detail)
	private ImageView im_action_detail;
	@ViewInject(R.id.im_action_detail2)
	private ImageView im_action_detail2;
	// 好友
	@ViewInject(R.id.text_frient)
	private TextView text_frient;
	// 律师朋友
	@ViewInject(R.id.text_lawyer_frient)
	private TextView text_lawyer_frient;

	@ViewInject(R.id.line_left)
	private View line_left;
	@ViewInject(R.id.line_right)
	private View line_right;
	@ViewInject(R.id.to_partner)
	private TextView to_partner;

	/**
	 * Looked up and used only in onActivityResult.
	 */
	private UMSocialService mController;

	private ShareInvitFriendDialog dialog;

	/** 标记是查询朋友资料还是律师朋友资料 1--朋友 2--律师朋友 */
	int flag = 1;

	private InvitFriendAdapter adapter;
	/**
	 * Handles only messages with what 1 and reads the payload as a UserReferrerListResult stored
	 * under the key data.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Bundle data = msg.getData();
				UserReferrerListResult result = (UserReferrerListResult) data
						.getSerializable("data");
				// A missing or empty list hides the list and the more button and shows a message
				// that depends on flag.
				if (result.getUserList() == null
						|| result.getUserList().size() == 0) {
					no_data.setVisibility(View.VISIBLE);
					friend_list.setVisibility(View.GONE);
					more_friend.setVisibility(View.GONE);
					if (flag == 1) {
						no_data.setText("您还没邀请来好友");
					} else {
						no_data.setText("您还没邀请来律师");
					}
				} else {
					no_data.setVisibility(View.GONE);
					friend_list.setVisibility(View.VISIBLE);
					// request asks for 3 entries per page, so the more button appears only when
					// the server reports more than those three; a total of 5 shows it and a total
					// of 3 hides it.
					if (result.getTotalCount() > 3) {
						more_friend.setVisibility(View.VISIBLE);
					} else {
						more_friend.setVisibility(View.GONE);
					}
					initList(result);
				}

			}
		}
	};

	/**
	 * 初始化好友列表
	 * 
	 * @param result
	 */
	private void initList(UserReferrerListResult result) {

		// The adapter is built once and reused across tab switches; its old list is cleared before
		// the new one is set so rows from the other tab do not linger.
		if (adapter == null) {
			adapter = new InvitFriendAdapter(mInflater);
		}
		friend_list.setAdapter(adapter);
		if (adapter.getData() != null) {
			adapter.getData().clear();
		}
		adapter.setData(result.getUserList());
		adapter.notifyDataSetInvalidated();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_invitfriend_layout,
				container, false);
		// Injection must come before anything touches the ViewInject fields, which are null until
		// then.
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		// initView sizes the images first; initData then fills the invite code and requests type
		// 1, which matches the default flag of 1.
		initView();
		initData();

	}

	private void initData() {
		
		// Both the cached result and its user info may be null, and in that case the invite code
		// box is left unchanged.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			UserVO user = StaticConstant.getUserInfoResult().getUserInfo();
			invit_code.setText(user.getInvite_code());
		}
		
		if(StaticConstant.appSetResult != null){
			share_invite_user_url = StaticConstant.appSetResult.getShare_invite_user_url();
			share_invite_lawyer_url = StaticConstant.appSetResult.getShare_invite_lawyer_url();
		}
		
		request(1);
	}

	/**
	 * type 1 asks for friends and 2 for lawyer friends, matching flag; it always asks for page 1
	 * with 3 entries.
	 */
	private void request(int type) {
		UserReferrerListParam param = new UserReferrerListParam();
		param.setUser_type(type);
		param.setPage(1);
		param.setPage_size(3);
		requestData("URL_GET_USER_REFERRER_LIST", param,
				UserReferrerListResult.class, this, true, null);
	}

	private void initView() {
		// Images are scaled from a 720-pixel-wide design, keeping their ratio: with diaplayWidth
		// 1080, per is 1.5, so im_top becomes 546 high, im_action_detail 2356 (1571 × 1.5 =
		// 2356.5, truncated) and im_action_detail2 1989.
		double per = diaplayWidth / 720.0;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				diaplayWidth, (int) (364.0 * per));
		im_top.setLayoutParams(params);
		// The detail images keep their existing params and only width and height change, so
		// margins from the layout survive; the cast assumes a LinearLayout parent.
		LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) im_action_detail
				.getLayoutParams();
		params1.width = (diaplayWidth);
		params1.height = ((int) (1571.0 * per));
		im_action_detail.setLayoutParams(params1);

		LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) im_action_detail2
				.getLayoutParams();
		params2.width = (diaplayWidth);
		params2.height = ((int) (1326.0 * per));
		im_action_detail2.setLayoutParams(params2);

		String html = "成为丁丁律师事业合伙人，享受更多 奖励政策>>";
		// Only the trailing link text inside the sentence is recolored.
		to_partner.setText(TextViewUtil.changeTargetStrFromHtml(html, "奖励政策>>", "#37b0fe"));
	}

	@OnClick(R.id.share_friend)
	private void share_friend(View v) {

		// Both share buttons start ShareInvitActivity with a ShareData passed as a Serializable
		// under the key data; only the share type differs.
		UMShareManager.ShareData data = new UMShareManager.ShareData();
		data.setShareType(UMShareManager.ShareType.ShareType_Invit_General_Friend);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		Intent intent = new Intent(getActivity(), ShareInvitActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	@OnClick(R.id.share_lawyer_friend)
	private void share_lawyer_friend(View v) {
		UMShareManager.ShareData data = new UMShareManager.ShareData();
		data.setShareType(UMShareManager.ShareType.ShareType_Invit_Lawyer_Friend);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		Intent intent = new Intent(getActivity(), ShareInvitActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.text_frient)
	private void text_frient(View v) {
		// flag is set before the request so that the handler's empty-state text matches the tab
		// that was tapped.
		line_left.setVisibility(View.VISIBLE);
		line_right.setVisibility(View.INVISIBLE);
		text_frient.setTextColor(getResources().getColor(R.color.blue));
		text_lawyer_frient.setTextColor(getResources().getColor(
				R.color.main_text_gray3));
		flag = 1;
		request(1);
	}

	@OnClick(R.id.text_lawyer_frient)
	private void text_lawyer_frient(View v) {
		line_left.setVisibility(View.INVISIBLE);
		line_right.setVisibility(View.VISIBLE);
		text_frient.setTextColor(getResources().getColor(
				R.color.main_text_gray3));
		text_lawyer_frient.setTextColor(getResources().getColor(R.color.blue));
		flag = 2;
		request(2);
	}

	@OnClick(R.id.more_friend)
	private void more_friend(View v) {
		Bundle bundle = new Bundle();
		// In this class flag is set only to 1 or 2, so one of the two type strings is always put
		// in the bundle.
		if (flag == 1) {
			bundle.putString("type", "friend");
		} else if (flag == 2) {
			bundle.putString("type", "lawyer_friend");
		}
		toOtherActivity(MyInviteActivity.class, bundle);
	}

	@OnClick(R.id.to_partner)
	private void to_partner(View v) {
		toOtherActivity(ToPartnerActivity.class, null);
	}

	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		// Each successful reply goes to handler with what 1 without checking mUrlKey; the referrer
		// list is the only request this fragment makes.
		sendHandler(handler, resultData, 1);

	};

	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		// On failure a toast shows the server's status text, and the list keeps what it showed
		// before.
		showToastInThread(error.getStatusCodeInfo());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog = null;
		}
	}

	/** 使用SSO授权必须添加如下代码 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the activity result to the Umeng SSO handler registered for this request code;
		// codes with no handler are ignored.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
