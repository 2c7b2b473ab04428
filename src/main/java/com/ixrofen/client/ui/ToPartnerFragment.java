/*
 * Shows the signed-in user's invite code, a pair of tabs for invited friends and invited lawyers,
 * share buttons and the way into the partner application. getData sizes the banner images to the
 * screen, then initData fills the invite code and the minimum price from
 * StaticConstant.appSetResult and requests the invite list. onSuccess forwards each response to
 * the local handler with what 1. The handler switches between an empty-state text and a list of at
 * most three rows. flag records the active tab so the empty text and the "more" screen match it.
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
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.ShareInvitFriendDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Title: 申请事业合伙人
 */
public class ToPartnerFragment extends AiFabaseFragment {

	@ViewInject(R.id.invit_code) 
	private EditText invit_code;
	@ViewInject(R.id.firend_list) 
	private ListView  friend_list;
	@ViewInject(R.id.more_friend) 
	private Button more_friend;
	@ViewInject(R.id.no_data) 
	private TextView no_data;
	@ViewInject(R.id.line_left) 
	private View line_left;
	@ViewInject(R.id.line_right) 
	private View line_right;
	@ViewInject(R.id.text_frient) 
	private TextView text_frient;
	@ViewInject(R.id.text_lawyer_frient) 
	private TextView text_lawyer_frient;
	@ViewInject(R.id.im_top) 
	private ImageView im_top;

	@ViewInject(R.id.im_action_detail)
	private ImageView im_action_detail;
	@ViewInject(R.id.im_action_detail2)
	private ImageView im_action_detail2;

	private InvitFriendAdapter adapter;
	private UMSocialService mController;
	private ShareInvitFriendDialog dialog;
	
	private MyDialog myDialog;
	/**
	 * flag is 1 for the friends tab and 2 for the lawyers tab; the tab clicks set it before
	 * requesting, and the handler and more_friend read it.
	 */
	int flag=1;
	/**
	 * minPric stays 0.0 unless initData found the app settings already loaded.
	 */
	private double minPric;
	private String share_invite_user_url;
	private String share_invite_lawyer_url;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment, and
	 * handleMessage touches views there.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==1) {
				Bundle data=msg.getData();		
				// The response comes back from the "data" key of the message bundle.
				UserReferrerListResult result=(UserReferrerListResult) data.getSerializable("data");
				// A null or empty user list shows the empty text for the current tab and hides
				// both the list and the more button.
				if ((result.getUserList()==null)||(result.getUserList().size()==0)) {
					no_data.setVisibility(View.VISIBLE);
					friend_list.setVisibility(View.GONE);
					more_friend.setVisibility(View.GONE);
					if (flag==1) {
						no_data.setText("您还没邀请来好友");
					}else {
						no_data.setText("您还没邀请来律师");
					}
					
				}else {
					no_data.setVisibility(View.GONE);
					friend_list.setVisibility(View.VISIBLE);
					// Requests ask for three rows, so the more button shows only when the total is
					// larger: a total of 5 shows it, a total of 3 hides it.
					if (result.getTotalCount()>3) {
						more_friend.setVisibility(View.VISIBLE);
					}else {
						more_friend.setVisibility(View.GONE);
					}
					initList(result);
				}				
			}
		}
	};
	private void initList(UserReferrerListResult result) {
		// One adapter is created and kept across tab switches.
		if (adapter==null) {
			adapter=new InvitFriendAdapter(mInflater);
		}
		friend_list.setAdapter(adapter);
		// The old rows are cleared before the new list is set, so rows from the other tab do not
		// linger.
		if (adapter.getData()!=null) {
			adapter.getData().clear();
		}
		adapter.setData(result.getUserList());
		adapter.notifyDataSetInvalidated();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike a cached root, the view is inflated again on every call.
		fragmentView = inflater.inflate(R.layout.aifa_to_partner_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	@Override
	public void getData() {
		// initView sizes the images before initData fills them and requests the list.
		super.getData();
		initView();
		initData();
	}

	private void initData() {
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			UserVO userVO = StaticConstant.getUserInfoResult().getUserInfo();
			invit_code.setText(userVO.getInvite_code());	
			// With settings not loaded, this only starts loading them; minPric keeps its current
			// value and the list request still goes out.
			if (StaticConstant.appSetResult == null) {
				StaticConstant.getInstance().getAppSet();
		}else {
			share_invite_user_url=StaticConstant.appSetResult.getShare_invite_partner_user_url();
			share_invite_lawyer_url=StaticConstant.appSetResult.getShare_invite_partner_lawyer_url();
			minPric=StaticConstant.appSetResult.getApply_partner_price();
		}
			request(1);
		} else {
			// Without user info, the user is sent to registration and no request is made.
			toOtherActivity(RegisterActivity.class, null);
		}
	}

	private void request(int i) {
		UserReferrerListParam param=new UserReferrerListParam();
		param.setUser_type(i);  //1表示用户 2表示律师
		// Page 1 with three rows is always requested; the full list opens through more_friend.
		param.setPage(1);
		param.setPage_size(3);
		requestData("URL_GET_USER_REFERRER_LIST", param, UserReferrerListResult.class, this, true, null);
	}

	private void initView() {
		// Sizes scale from a 720 px base: at 1080 px, h = 1.5, so the top image is 546 px high and
		// the detail images 2055 and 1989 px.
		double h=(double)diaplayWidth/720;
		int topHeight=(int)(364*h);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(diaplayWidth,topHeight);
		im_top.setLayoutParams(layoutParams);

		int detail_Height=(int) (1370*h);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) im_action_detail.getLayoutParams();
		lp.width = diaplayWidth;
		lp.height = detail_Height;
		im_action_detail.setLayoutParams(lp);

		int detail_Height2=(int) (1326*h);
		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) im_action_detail2.getLayoutParams();
		lp2.width = diaplayWidth;
		lp2.height = detail_Height2;
		im_action_detail2.setLayoutParams(lp2);

	}

	//邀请普通好友
	@OnClick(R.id.share_friend)
	private void share_friend(View v){
		// The two share handlers differ only in ShareType; ShareInvitActivity gets the ShareData
		// in its extras under "data".
		UMShareManager.ShareData share= new UMShareManager.ShareData();
		share.setShareType(UMShareManager.ShareType.ShareType_Partner_General_Friend);
		Bundle bundle=new Bundle();
		bundle.putSerializable("data", share);
		Intent intent =new Intent(getActivity(),ShareInvitActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	//邀请律师好友
	@OnClick(R.id.share_lawyer_friend)
	private  void share_lawyer_friend(View v){
		UMShareManager.ShareData share= new UMShareManager.ShareData();
		share.setShareType(UMShareManager.ShareType.ShareType_Partner_Lawyer_Friend);
		Bundle bundle=new Bundle();
		bundle.putSerializable("data", share);
		Intent intent =new Intent(getActivity(),ShareInvitActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	//普通好友处选择
	@OnClick(R.id.text_frient)
	private void text_frient(View v){
		// Highlights the friends tab, sets flag to 1, then reloads that tab's list.
		line_left.setVisibility(View.VISIBLE);
		line_right.setVisibility(View.INVISIBLE);
		text_frient.setTextColor(getResources().getColor(R.color.blue));
		text_lawyer_frient.setTextColor(getResources().getColor(R.color.main_text_gray3));
		flag=1;
		request(1);
	}
	//律师好友处选择
	@OnClick(R.id.text_lawyer_frient)
	private void text_lawyer_frient(View v){
		line_left.setVisibility(View.INVISIBLE);
		line_right.setVisibility(View.VISIBLE);
		text_frient.setTextColor(getResources().getColor(R.color.main_text_gray3));
		text_lawyer_frient.setTextColor(getResources().getColor(R.color.blue));
		flag=2;
		request(2);
	}
	//申请成为事业合伙人
		@OnClick(R.id.to_partner)
		private void to_partner(View v){
			// Users whose is_partner is 1 or 3 go straight to the application screen, with no
			// balance check.
			if (StaticConstant.getUserInfoResult() != null) {//判断用户是否已申请过/是否已通过
			UserVO userVO=StaticConstant.getUserInfoResult().getUserInfo();
			if (userVO.getIs_partner()==1||userVO.getIs_partner()==3) {					
				toOtherActivity(ApplyPartnerActivity.class, null);
			}else {
			// With minPric 100 and aibi 80, the dialog opens and navigation stops.
			if (userVO.getAibi()<minPric) {
				showDialog();
				return;
			}else {
				toOtherActivity(ApplyPartnerActivity.class, null);
			}
			}
			}else {
				toOtherActivity(RegisterActivity.class, null);
		     }	
		}
	//余额不足
		private void showDialog() {
	        // The dialog is built once and then reused; onDestroy drops the reference.
	        if (null == myDialog) {
	        	myDialog = new MyDialog(mContext) {
	                @Override
	                public void initData(TextView show_text, TextView ensure,
	                		TextView middleBt, TextView cancle) {
	                	show_text.setText("您的余额账户还不足"+minPric+"元，\n暂不能申请");
	                	// The button labelled 取消 does nothing of its own, and the one labelled 去充值
	                	// opens UserRechargeActivity.
	                	ensure.setText("取消");
	                	cancle.setText("去充值");
	                	ensure.setTextColor(getResources().getColor(R.color.blue));
	                	cancle.setTextColor(getResources().getColor(R.color.blue));
	                	show_text.setTextColor(getResources().getColor(R.color.main_text_gray6));
	                }
					@Override
					public void ensureOnclick() {
						
					}
					@Override
					public void cancleOnclick() {
						toOtherActivity(UserRechargeActivity.class, null);
						
					}
					@Override
					public void middleOnclick() {
						
					}
	            };
	        }
	        myDialog.showDialog(true,2);
		}
		//更多
		@OnClick(R.id.more_friend)
		private void more_friend(View v){
			Bundle bundle=new Bundle();
			// The type extra follows the active tab; with any flag other than 1 or 2 the bundle is
			// sent empty.
			if (flag==1) {
				bundle.putString("type", "friend");
			}else if (flag==2) {
				bundle.putString("type", "lawyer_friend");
			}
			toOtherActivity(MyInviteActivity.class, bundle);
		}
	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		// Every success result, whatever the URL key, goes to the handler as message 1.
		sendHandler(handler, resultData, 1);
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		// On failure only a toast with the status text appears, and the list keeps its current
		// contents.
		showToastInThread(error.getStatusCodeInfo());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		  // Only the references are dropped here; the dialogs are not dismissed.
		  if (dialog != null) {
	            dialog = null;
	        }
		if (myDialog!=null) {
		       myDialog = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result goes to the SSO handler registered for this request code, if there is one, so
		// a share login started from this screen can finish.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}


}
