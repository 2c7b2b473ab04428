package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USERINFO_Controller;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

/**
 * @Description: (我的主页)
 */
public class MainMineFragment extends AiFabaseFragment
{
	
	/** 展示用户的头像 */
	@ViewInject(R.id.main_minefragment_useriamge)
	private CircleImageView userImage;
	/** 用户昵称 */
	@ViewInject(R.id.main_minefragment_username)
	private TextView userName;
	/** 用户余额 */
	@ViewInject(R.id.main_minefragment_usermoney_lable)
	private TextView userMoney;
	/** 合作人标识 */
	@ViewInject(R.id.partner_type)
	private TextView partner_type;
	/** 底部消息数字标签 */
	@ViewInject(R.id.consul_num)
	private TextView consultlable_num;
	@ViewInject(R.id.meet_num)
	private TextView meet_num;
	@ViewInject(R.id.mybid_num)
	private TextView bid_num;
	/** 订单未读数字 */
	@ViewInject(R.id.order_num)
	private TextView order_num;

	// 我的余额和奖励
	@ViewInject(R.id.price_jiangli)
	private TextView price_jiangli;
	
	/** 我的邀请人数 */
	@ViewInject(R.id.my_invite_num)
	private TextView my_invite_num;
	
	@ViewInject(R.id.to_partner)
     private LinearLayout to_partner;
	
	@ViewInject(R.id.invite_num)
     private TextView invite_num;
	
	@ViewInject(R.id.text_ivite_friend)
	private TextView text_ivite_friend;
	
	@ViewInject(R.id.main_minefragment_invite_friend)
	private LinearLayout invite_friend;
	
	@ViewInject(R.id.view1)
	private View view1;
	
	@ViewInject(R.id.view2)
	private View view2;

	/** 退出按钮 */
	@ViewInject(R.id.main_mine_logout)
	private Button logout;

	private UserVO userVO;
	
	@ViewInject(R.id.main_minefragment_layoutbutton_consult)
	private LinearLayout consultLayout;
	@ViewInject(R.id.main_minefragment_layoutbutton_transaction)
	private LinearLayout transactionLayout;
	@ViewInject(R.id.main_minefragment_layoutbutton_bids)
	private LinearLayout bidsLayout;
	@ViewInject(R.id.main_minefragment_layoutbutton_attention)
	private LinearLayout attentionLayout;
	@ViewInject(R.id.main_minefragment_layoutbutton_setting)
	private LinearLayout settingLayout;
	

	// BitmapUtils
	private BitmapUtils bitmapUtils;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{

		if (fragmentView == null)
		{
			fragmentView = inflater.inflate(
					R.layout.aifa_main_minefragment_layout, container, false);
			ViewUtils.inject(this, fragmentView);// 注入view
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			
			baseHandler.sendEmptyMessage(6);
		}
		
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null)
		{
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	
	@Override
	public void getData()
	{
		super.getData();
		
		
		if(StaticConstant.appSetResult!=null)
		 {
		 	AppSetResult appSetResult = StaticConstant.appSetResult;  
		 	if(appSetResult.getReferrer_switch()==2)
		 	{  
              to_partner.setVisibility(View.GONE);
              invite_friend.setVisibility(View.GONE);
              view1.setVisibility(View.GONE);
              view2.setVisibility(View.GONE);
		 	}
		}
		
		if (StaticConstant.getUserInfoResult() != null)
		{
			//合伙人
			if( StaticConstant.getUserInfoResult().getUserInfo()!=null)
			{
				userVO = StaticConstant.getUserInfoResult().getUserInfo();
				bitmapUtils.display(userImage, userVO.getAvatar());
				userName.setText(userVO.getNickname());
				userMoney.setText(TextViewUtil.formatDouble2Str(userVO.getAibi(), 2));
				if(userVO.getIs_partner()==1)
				{
					partner_type.setVisibility(View.VISIBLE);
					if(userVO.getPartner_type()==1)
					{
						partner_type.setText("金牌事业合伙人");
					}else
					{
						partner_type.setText("事业合伙人");
					}
				}else
				{
					partner_type.setVisibility(View.INVISIBLE);
				}
				price_jiangli.setText(TextViewUtil.formatDouble2Str(userVO.getReward_account(),2));
			}else
			{
				price_jiangli.setText("——");
				userMoney.setText("——");
			}
		}
		
		else
		{
			price_jiangli.setText("——");
			userMoney.setText("——");
		}
	
	}

	/**
	 * 在返回这个界面要更新底部信息小红点数字
	 */
	@Override
	public void onResume()
	{
		if (StaticConstant.getUserInfoResult() == null)
		{
			userName.setText("注册/登录");
			userMoney.setText("——");
			price_jiangli.setText("——");
			userImage.setImageResource(R.drawable.aifa_edit_icon_head);
			partner_type.setVisibility(View.INVISIBLE);
		}else
		{
			if(StaticConstant.getUserInfoResult().getUserInfo()!=null)
			{
				URL_GET_USERINFO_Controller controller = new URL_GET_USERINFO_Controller(this);
				controller.getUserInfo(new UserInfoParam());
				updateMessagePoint();
			}
		}
		super.onResume();
	}

	/**
	 * 更新未读小红点数字
	 */
	public void updateMessagePoint()
	{
		
		UtilGlobalData utilGlobalData = UtilGlobalData.getInstance();
		
		/** 更新底部信息中个人界面的未读数字 **/
		int newAnswerNum  = utilGlobalData.getUnreadNewAnswerNum(); //未读问答数字
		int imMessage = utilGlobalData.getUnreadTextConsultNum(); //未读文字咨询数字
		if(newAnswerNum > 0 || imMessage > 0)
		{
			consultlable_num.setVisibility(View.VISIBLE);
			
			if (newAnswerNum + imMessage < 100)
				consultlable_num.setText("" + (newAnswerNum + imMessage));
			else
				consultlable_num.setText("...");
		}else
		{
			consultlable_num.setVisibility(View.GONE);
		}
		
		int newMeetNum = utilGlobalData.getUnreadMyMeetNum();
		if(newMeetNum > 0)
		{
			meet_num.setVisibility(View.VISIBLE);
			
			if (newMeetNum < 100)
				meet_num.setText("" + newMeetNum);
			else
				meet_num.setText("...");
		}else
		{
			meet_num.setVisibility(View.GONE);
		}
		
		int unreadBidNum = utilGlobalData.getUnreadNewBidNum();
		if(unreadBidNum > 0)
		{
			bid_num.setVisibility(View.VISIBLE);
			
			if (unreadBidNum < 100)
				bid_num.setText("" + unreadBidNum);
			else
				bid_num.setText("...");
		}else
		{
			bid_num.setVisibility(View.GONE);
		}
		int unreadOrderNum = utilGlobalData.getUnreadOrderNum();
		if(unreadOrderNum > 0)
		{
			order_num.setVisibility(View.VISIBLE);
			
			if (unreadOrderNum < 100)
				order_num.setText("" + unreadOrderNum);
			else
				order_num.setText("...");
		}else
		{
			order_num.setVisibility(View.GONE);
		}
	}

	@Override
	public void getUserInfo(UserResult result)
	{
		super.getUserInfo(result);
		StaticConstant.setUserInfoResult(result);
		userVO = StaticConstant.getUserInfoResult().getUserInfo();
		bitmapUtils.display(userImage, StaticConstant.getUserInfoResult().getUserInfo().getAvatar());
		userName.setText(userVO.getNickname());
		if(userVO.getIs_partner()==1)
		{
			partner_type.setVisibility(View.VISIBLE);
		}else
		{
			partner_type.setVisibility(View.INVISIBLE);
		}

		((AiFaBaseActivity)getActivity()).getTitleBar().getRightText().setText(null);
		((AiFaBaseActivity)getActivity()).getTitleBar().getRightText().setVisibility(View.GONE);
		((AiFaBaseActivity)getActivity()).getTitleBar().getRightText().setOnClickListener(null);

		userMoney.setVisibility(View.VISIBLE);
		DecimalFormat decimalFormat = new DecimalFormat("0.00"); // 格式为两位小数
		final String moneyStr = decimalFormat.format(userVO.getAibi());

		userMoney.setText(moneyStr + " ");
		//奖励金额 
		price_jiangli.setText(TextViewUtil.formatDouble2Str(userVO.getReward_account(),2));
	}


	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/** 个人头像点击 */
	@OnClick(R.id.main_minefragment_useriamge)
	private void toUserInfoScreen(View v)
	{
		// 跳转到个人信息管理界面
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null)
		{
			toOtherActivity(UserInfoActivity.class, null);
		} else
		{
			toOtherActivity(RegisterActivity.class, null);
		}

	}
	
	
	/** 我的余额 **/
	  @OnClick(R.id.rela_yu_e)
	  private void rela_yu_e(View v){
	    if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null)
		{
			Bundle bundle = new Bundle();
			bundle.putString("type", "余额");
			toOtherActivity(MyBalanceActivity.class, bundle);
		} else
		{
			toOtherActivity(RegisterActivity.class, null);
		}
	  }
	/** 我的奖励 **/
	  @OnClick(R.id.rela_jiangli)
	  private void rela_jiangli(View v){
	    if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null)
		{
			Bundle bundle = new Bundle();
			bundle.putString("type", "奖励");
			toOtherActivity(MyBalanceActivity.class, bundle);
		} else
		{
			toOtherActivity(RegisterActivity.class, null);
		}
	  }
	  /** 充值 **/
	@OnClick(R.id.user_recharge)
	private void userRecharge(View v){
	  if (StaticConstant.getUserInfoResult() != null
			  && StaticConstant.getUserInfoResult().getUserInfo() != null)
	  {
	    Bundle bundle=new Bundle();
	    bundle.putInt("order_info", 5);
	    toOtherActivity(UserRechargeActivity.class,bundle);

	  } else
	  {
	    toOtherActivity(RegisterActivity.class,null);
	  }
	}

	/** 订单 */
	@OnClick(R.id.main_minefragment_layoutbutton_transaction)
	private void toOrderScreen(View v)
	{
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null)
		{
			userVO = StaticConstant.getUserInfoResult().getUserInfo();
			Bundle bundle = new Bundle();

			if (userVO.getUser_type() == 2)
			{// 律师身份
				bundle.putInt("userType", 2);
				
			} else
			{// 非律师身份
				bundle.putInt("userType", 1);
			}
			
			toOtherActivity(OrderActivity.class, bundle);
		} else
		{
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
		}
	}  

	/** 法律标 */
	@OnClick(R.id.main_minefragment_layoutbutton_bids)
	private void toBidsScreen(View v)
	{
	  if (StaticConstant.getUserInfoResult() == null){
	    showToast("请注册/登录");
	    toOtherActivity(RegisterActivity.class, null);
	  } else
	  {
	    toOtherActivity(UserBidsActivity.class, null);
	  }
	}

	/** 律师咨询 */
	@OnClick(R.id.main_minefragment_layoutbutton_consult)
	private void toConsultScreen(View v)
	{
	  if (StaticConstant.getUserInfoResult() == null){
	    showToast("请注册/登录");
	    toOtherActivity(RegisterActivity.class, null);
	  }  else if (StaticConstant.getUserInfoResult() == null){
	    showToast("请注册/登录");
	    toOtherActivity(RegisterActivity.class, null);
	  }
	  else{
	    toOtherActivity(MyConsultationActivity.class, null);
	  }
	}

	/** 我的关注 */
	@OnClick(R.id.main_minefragment_layoutbutton_attention)
	private void toAttentionScreen(View v)
	{
	  if (StaticConstant.getUserInfoResult() == null){
	    showToast("请注册/登录");
	    toOtherActivity(RegisterActivity.class, null);
	  }else if(userVO.getUser_type()==2){
	    toOtherActivity(LawyerBidsActivity.class, null);
	  }else if (StaticConstant.getUserInfoResult() == null){
       
	    showToast("请注册/登录");
	    toOtherActivity(RegisterActivity.class, null);
	  }
	  else
	  {
	    toOtherActivity(UserFavoriteActivity.class, null);
	  }
	}

	/** 我的预约 */
	@OnClick(R.id.main_minefragment_myconsult)
	private void toMyMessageScreen(View v)
	{
	
	  if (StaticConstant.getUserInfoResult() == null){
	    showToast("请注册/登录");
	    toOtherActivity(RegisterActivity.class, null);
	  }
	  else
	  {
	    toOtherActivity(MyYuyueActivity.class, null);
	  }
	}
	/** 文书下载 */
	@OnClick(R.id.main_minefragment_download)
	private void wenshuLoad(View v) {
		if (StaticConstant.getUserInfoResult() == null) {
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("isMyWrit", "my_writ");
			toOtherActivity(LawWritActivity.class, bundle);
		}
		
		
	}
	/** 我的法律援助 */
	@OnClick(R.id.main_minefragment_mylawaid)
	private void myLegalAid(View v)
	{
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			if (StaticConstant.appSetResult != null
					&& !StrUtil.isEmpty(StaticConstant.appSetResult
							.getMy_aid_url())) {
				String linkID = StaticConstant.appSetResult.getMy_aid_url()
						+ "&product=" + AppData.PRODUCT + "&user_id="
						+ StaticConstant.getUserInfoResult().getUserInfo()
								.getUser_id() + "&imei="
						+ AppUtil.getDeviceId(mContext);
				Intent intent = new Intent(mContext, ShowH5Activity.class);
				intent.putExtra("url", linkID);
				intent.putExtra("type", "lawaid");
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
			} else {
				StaticConstant.getInstance().getAppSet();
			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
	}
	
	/** 邀请好友 */
	@OnClick(R.id.main_minefragment_invite_friend)
	private void main_minefragment_invite_friend(View v)
	{
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			
			if (StaticConstant.appSetResult != null){
				toOtherActivity(InvitFriendActivity.class, null);
			}else {
				StaticConstant.getInstance().getAppSet();
			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
	}
	
	/** 申请合作人 */
	@OnClick(R.id.to_partner)
	private void to_partner(View v)
	{
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			
			if (StaticConstant.appSetResult != null){
				toOtherActivity(ToPartnerActivity.class, null);
			}else {
				StaticConstant.getInstance().getAppSet();
			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
	}
	
	 /** 我的邀请 **/
  	@OnClick(R.id.main_minefragment_my_invite)
  	private void main_minefragment_my_invite(View v){
    if (StaticConstant.getUserInfoResult() != null
			  && StaticConstant.getUserInfoResult().getUserInfo() != null)
	  {
	    toOtherActivity(MyInviteActivity.class, null);
	  } else
	  {
	    toOtherActivity(RegisterActivity.class, null);
	  }

	}

	/** 设置 */
	@OnClick(R.id.main_minefragment_layoutbutton_setting)
	private void toSettingScreen(View v)
	{
		toOtherActivity(SettinActivity.class, null);
	}
	
}
