/*
 * Shows one lawyer meeting appointment and drives its next step. initData renders the MeetVO given
 * through setMeetVO: its switch on flow_status sets the action button and picks which
 * lawyer-details block is visible, and that block then decides which fields are filled. Clicks are
 * routed by the cached flow_status to the cancel, appeal, rating or confirm screens. A proposed
 * time goes either to a free confirmation request or to a payment screen. Results come back
 * through onActivityResult, showUI or enSure, which update meetVO's status and rerun initData or
 * close the host activity.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_USER_AFFIRM_PREPAID_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MeetLawyerDetailFragment extends AiFabaseFragment{

	@ViewInject(R.id.lawyer_time)
	private TextView lawyer_meet_time;
	
	@ViewInject(R.id.lawyer_phone)
	private TextView lawyer_phone;
	
	@ViewInject(R.id.lawyer_address)
	private TextView lawyer_address;
	
	@ViewInject(R.id.lawyer_beizhu)
	private TextView lawyer_beizhu;

	@ViewInject(R.id.lawyer_address_before)
	private TextView lawyer_address_before;
	
	@ViewInject(R.id.lawyer_beizhu_befor)
	private TextView lawyer_beizhu_befor;

	@ViewInject(R.id.user_name)
	private TextView user_name;

	@ViewInject(R.id.user_phone)
	private TextView user_phone;

	@ViewInject(R.id.user_create_time)
	private TextView user_create_time;

	@ViewInject(R.id.user_beizhu)
	private TextView user_beizhu;
	
	@ViewInject(R.id.user_qiwang_time)
	private TextView user_qiwang_time;
	
	@ViewInject(R.id.button)
	private TextView  button;

	@ViewInject(R.id.select_time1)
	private TextView select_time1;
	
	@ViewInject(R.id.select_time2)
	private TextView select_time2;

	@ViewInject(R.id.text_huo)
	private TextView text_huo;
	
	@ViewInject(R.id.top_state)
	private TextView top_state;
	
	@ViewInject(R.id.no_finish)
	private TextView no_finish;

	@ViewInject(R.id.ensure_info_before)
	private LinearLayout ensure_info_before;

	@ViewInject(R.id.ensure_info_after)
	private LinearLayout ensure_info_after;
	
	@ViewInject(R.id.meet_call_lawyer)
	private ImageView meet_call_lawyer;

	
	
	/**
	 * Must be set through setMeetVO before the view is created, because initData and the click
	 * handlers use it without a null check.
	 */
	private MeetVO meetVO;
	/**
	 * Created lazily in initData, so the confirm button in shwoDialog relies on initData having
	 * run first.
	 */
	private URL_USER_AFFIRM_PREPAID_Controller url_USER_AFFIRM_PREPAID_Controller;
	/**
	 * Created lazily in freeMeet on the first free time selection.
	 */
	private URL_BALANCEPAY_Controller balancepay_Controller;
     private int  status;
     /**
      * Copy of meetVO's flow status taken by initData. consulComplete routes on this copy, so
      * every change to meetVO's status must be followed by initData to keep the two in step.
      */
     private int flow_status;
	public MeetLawyerDetailFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView=inflater.inflate(R.layout.aifa_meetlawyer_detail_layout, container,false);
        ViewUtils.inject(this, fragmentView);
        initData();
        baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}
	/**
	 * Holds the time picked on the free path. It stays empty otherwise, so showUI ignores results
	 * that do not answer a free confirmation.
	 */
	private String seletedMeetTime = "";

	/**
	 * Safe to call again: it recreates nothing already built and reapplies every view from
	 * meetVO's current state.
	 */
	private void initData(){
		if (url_USER_AFFIRM_PREPAID_Controller == null) {
			url_USER_AFFIRM_PREPAID_Controller = new URL_USER_AFFIRM_PREPAID_Controller(this);
		}
		status =meetVO.getStatus();
		flow_status = meetVO.getFlow_status();

		
		// Statuses 4 and 5 leave the button as the layout or an earlier run left it. A status
		// outside 1 to 9 changes no visibility here.
		switch (flow_status) {
		case 1://等待律师确认
			button.setBackgroundResource(R.drawable.cir_button_bg_blue);
			button.setText("取消预约");
			ensure_info_before.setVisibility(View.GONE);
			ensure_info_after.setVisibility(View.GONE);
			break;
		case 2://律师、时间已确认
			button.setBackgroundResource(R.drawable.cir_button_bg_blue);
			button.setText("取消预约");
			ensure_info_before.setVisibility(View.VISIBLE);
			ensure_info_after.setVisibility(View.GONE);
			break;
		case 3://用户确认预约完成
			button.setBackgroundResource(R.drawable.cir_button_bg_blue);
			button.setText("预约完成");
			ensure_info_before.setVisibility(View.GONE);
			ensure_info_after.setVisibility(View.VISIBLE);
			break;

		case 4:
			no_finish.setVisibility(View.VISIBLE);
			top_state.setVisibility(View.VISIBLE);
			ensure_info_before.setVisibility(View.GONE);
			ensure_info_after.setVisibility(View.VISIBLE);
			// Only status 4 runs the countdown, which writes top_state's text.
			ToAccountTime();//倒计时
			break;
		case 5://5  申诉中
			no_finish.setVisibility(View.GONE);
			top_state.setVisibility(View.VISIBLE);
			top_state.setText("申诉处理中");
			ensure_info_before.setVisibility(View.GONE);
			ensure_info_after.setVisibility(View.VISIBLE);
			break;
		case 6:
			button.setBackgroundResource(R.drawable.cir_biankuang_blue);
			button.setText("已失效");
			button.setTextColor(getResources().getColor(R.color.blue));
			ensure_info_before.setVisibility(View.GONE);
			ensure_info_after.setVisibility(View.VISIBLE);
			meet_call_lawyer.setVisibility(View.GONE);
			break;

		case 7:
			button.setBackgroundResource(R.drawable.cir_button_bg_blue);
			button.setText("立即评价");
			ensure_info_before.setVisibility(View.GONE);
			ensure_info_after.setVisibility(View.VISIBLE);
			meet_call_lawyer.setVisibility(View.GONE);
			break;

		case 8:
			button.setBackgroundResource(R.drawable.cir_biankuang_blue);
			button.setText("已评价");
			button.setTextColor(getResources().getColor(R.color.blue));
			ensure_info_before.setVisibility(View.GONE);
			ensure_info_after.setVisibility(View.VISIBLE);
			meet_call_lawyer.setVisibility(View.GONE);
			break;
		case 9:
			button.setBackgroundResource(R.drawable.cir_biankuang_blue);
			button.setText("已取消");
			button.setTextColor(getResources().getColor(R.color.blue));
			ensure_info_before.setVisibility(View.GONE);
			ensure_info_after.setVisibility(View.GONE);
			break;
		}
		
		user_name.setText(meetVO.getUser_name());
		user_phone.setText(meetVO.getUser_phone());
		user_create_time.setText(meetVO.getCreate_time());
		user_beizhu.setText(meetVO.getUser_describe());
		//用户期望的时间   1:以律师时间为准；2:3天以内；3:5天以内
		if(meetVO.getExpected_time() ==1){
			user_qiwang_time.setText("以律师时间为准");
		}else if (meetVO.getExpected_time() ==2) {
			user_qiwang_time.setText("3天以内");
		}else if (meetVO.getExpected_time() ==3) {
			user_qiwang_time.setText("5天以内");
		}
		
		// Only status 2 shows the before block, which lists the lawyer's one or two proposed
		// times. Statuses 3 to 8 fill the confirmed-time block, and statuses 1 and 9 fill neither.
		if(ensure_info_before.getVisibility() == View.VISIBLE){
			lawyer_address_before.setText(meetVO.getMeet_address());
			lawyer_beizhu_befor.setText(meetVO.getLawyer_describe());
			select_time1.setText(StaticConstant.getDateWeek(meetVO.getFirst_time()));
			// With no second time, the "or" label and the second slot are hidden, leaving a single
			// choice.
			if(StrUtil.isEmpty(meetVO.getSecond_time())){
				text_huo.setVisibility(View.GONE);
				select_time2.setVisibility(View.GONE);
			}else{
				select_time2.setText(StaticConstant.getDateWeek(meetVO.getSecond_time()));
			}
		}else if (ensure_info_after.getVisibility() == View.VISIBLE) {
			
			lawyer_meet_time.setText(StaticConstant.getDateWeek(meetVO.getAffirm_time()));
			lawyer_phone.setText(meetVO.getLawyer_phone());
			lawyer_address.setText(meetVO.getMeet_address());
			lawyer_beizhu.setText(meetVO.getLawyer_describe());
			
		}
		
		
	}
	
	@Override
	public void getData() {
		super.getData();
		// Passes this meeting's id with the code 14 to StaticConstant's update-remind call
		// whenever data is requested.
		StaticConstant.getInstance().sendUpdateRemind(meetVO.getMeet_id(), 14);
	}


	/*用户倒计时*/
	private void ToAccountTime(){
		try {
			// Both times go through the same pattern in the device's default time zone, so their
			// difference is a plain duration.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Formatting now and parsing it back drops the milliseconds, which matches the
			// whole-second precision of account_time.
			String nowTime = df.format(new Date());
			String account_time = meetVO.getAccount_time();
			
			Date d1=df.parse(nowTime);
			Date d2=df.parse(account_time);
			long remainingMillis=d2.getTime()-d1.getTime(); 
			// Integer division truncates, so 23.9 hours left gives diff = 23.
			long diff = remainingMillis/(1000 * 60 * 60);
			
			long days = diff / 24;
			
			// Example: 50 hours left gives days = 2 and hours = 2, which shows "2天2小时…". With 23
			// hours left, days = 0 and only the hour count is shown.
			if(days>0){
				long hours = diff % 24;
				top_state.setText(days+"天"+hours+"小时后将自动确认预约并支付");
			}else{
				top_state.setText(diff+"小时后将自动确认预约并支付");
			}
			
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
	
	
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Sends the "tofragment" action every time this fragment pauses, so any receiver
		// registered for it can react.
		getActivity().sendBroadcast(new Intent("tofragment"));
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// Acts only when a free time was picked, which sets seletedMeetTime. It marks the meeting
		// as confirmed with that time and then closes the host activity.
		if(result!=null &&!StrUtil.isEmpty(seletedMeetTime)){
			showToast(result.getStatusCodeInfo());
			meetVO.setFlow_status(3);
			meetVO.setAffirm_time(seletedMeetTime);
			initData();
			getActivity().finish();
		}
	}
	
	/**
	 * Shows the server's status text and closes the host activity without updating meetVO.
	 */
	public void enSure(BaseResult result){
		showToast(result.getStatusCodeInfo());
		getActivity().finish();
	}
	
	//拨打电话
	@OnClick(R.id.meet_call_lawyer)
	private void callPhone(View view){
		String phone = meetVO.getLawyer_phone();
		// ACTION_CALL dials at once rather than opening the dialer, and needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));  
		getActivity().startActivity(intent);
		
	}
		
	
	//选择时间1
	@OnClick(R.id.select_time1)
	private void selecteTime1(View view){
		// The handler acts only if the view is still in the pressed state when the click is
		// delivered.
		if(select_time1.isPressed()){
			if(meetVO.getPrice() ==0){
				//调用接口
				 seletedMeetTime = meetVO.getFirst_time();
				 freeMeet(meetVO.getFirst_time());
			}else{
				Bundle bundle = new Bundle();
				bundle.putInt("type", 8);
				bundle.putSerializable("selectedLawyerID", meetVO.getLawyer_id());
				bundle.putSerializable("order_info",8);
				bundle.putSerializable("descript","预约面谈费");
				bundle.putSerializable("meet_time",meetVO.getFirst_time());
				bundle.putSerializable("price",meetVO.getPrice());
				bundle.putSerializable("meet_id",meetVO.getMeet_id());
				bundle.putSerializable("lawyer_id",meetVO.getLawyer_id());
				Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
				intent.putExtras(bundle);
				// Request code 3 marks payment for the first time. onActivityResult only closes
				// the activity for it.
				startActivityForResult(intent,3);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
			}
		}
	}
	
	//选择时间2
	@OnClick(R.id.select_time2)
	private void selecteTime2(View view){
		if(select_time2.isPressed()){
			if(meetVO.getPrice() ==0){
				//调用接口
				 seletedMeetTime = meetVO.getSecond_time();
				 freeMeet(meetVO.getSecond_time());
			}else{
				Bundle bundle = new Bundle();
				bundle.putInt("type", 8);
				bundle.putSerializable("order_info",8);
				bundle.putSerializable("selectedLawyerID", meetVO.getLawyer_id());
				bundle.putSerializable("descript","预约面谈费");
				bundle.putSerializable("meet_time",meetVO.getSecond_time());
				bundle.putSerializable("price",meetVO.getPrice());
				bundle.putSerializable("meet_id",meetVO.getMeet_id());
				bundle.putSerializable("lawyer_id",meetVO.getLawyer_id());
				Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
				intent.putExtras(bundle);
				// Request code 4 marks payment for the second time. onActivityResult records the
				// second time as the confirmed one.
				startActivityForResult(intent,4);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
			}
		}
	}

	/*免费预约确认时间*/
	private void freeMeet(String selectTime){
		ThirdPayParam thirdPayParam = new ThirdPayParam();
		thirdPayParam.setPrice(0.0);
		thirdPayParam.setOrder_info(8);
		thirdPayParam.setLaywer_id(meetVO.getLawyer_id());
		thirdPayParam.setPhone(meetVO.getLawyer_phone());
		thirdPayParam.setAffirm_time(selectTime);
		thirdPayParam.setMeet_id(meetVO.getMeet_id());
		if(balancepay_Controller == null){
			balancepay_Controller = new URL_BALANCEPAY_Controller(this);
		}
		balancepay_Controller.getBalanceOrder(thirdPayParam);
	}

	
	@OnClick(R.id.button)
	private void consulComplete(View view){
		// The three checks are independent, but flow_status can match only one. Statuses 6, 8 and
		// 9 do nothing.
		if(flow_status ==1 ||flow_status == 2){
			//取消预约
			Bundle bundle = new Bundle();
			bundle.putSerializable("meetVO", meetVO);
			Intent intent = new Intent(getActivity(), CancleMeetActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent,1);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
		}
		
		if(flow_status ==3 ||flow_status == 4 ||flow_status == 5){
			
			//确认预约完成
			shwoDialog(meetVO);
		}
		
		// Status 7 opens the rating screen; a RESULT_OK on request 2 moves the meeting to status
		// 8.
		if(flow_status ==7){
			Intent intent = new Intent(getActivity(), OrderApplicationRefundActivity.class);
			intent.putExtra("evaluate", 9);
			intent.putExtra("evaluate_lawyerID", meetVO.getLawyer_id());
			intent.putExtra("orderID", meetVO.getPrepaid_log_id());
			intent.putExtra("orderInfo",8);
			startActivityForResult(intent, 2);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
		}
	}
	
	//申诉点击事件
	@OnClick(R.id.no_finish)
	private void noFinish(View view){
		Bundle bundle = new Bundle();
		bundle.putSerializable("meetVO", meetVO);
		Intent intent = new Intent(getActivity(), AppealActivity.class);
		intent.putExtras(bundle);
		// A RESULT_OK on request 5 moves the meeting to status 5, appeal in progress.
		startActivityForResult(intent,5);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
		}

	/**
	 * The parameter shadows the field and is final so the button listeners can read it. The price
	 * only changes the prompt; confirming always sends the prepaid log id with order_info 8.
	 */
	protected void shwoDialog(final MeetVO meetVO) {

		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// The custom layout is applied after show(), because AlertDialog installs its own content
		// when it is first shown.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);

		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);

		if(meetVO.getPrice() == 0){
			show_text.setText("你将确认预约完成");
			
		}else{
			show_text.setText("您确认预约完成后，预约费将直接到律师账户");
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				if(meetVO.getPrice() == 0){
					AffirmPrepaidParam prepaidParam = new AffirmPrepaidParam();
					prepaidParam.setOrder_info(8);
					prepaidParam.setPrepaid_log_id(meetVO.getPrepaid_log_id());
					url_USER_AFFIRM_PREPAID_Controller.enSureMeet(prepaidParam);
					
				}else{
					AffirmPrepaidParam prepaidParam = new AffirmPrepaidParam();
					prepaidParam.setOrder_info(8);
					prepaidParam.setPrepaid_log_id(meetVO.getPrepaid_log_id());
					url_USER_AFFIRM_PREPAID_Controller.enSureMeet(prepaidParam);
				}
		 		
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//取消预约
		if(requestCode == 1 ){
			// getActivity().RESULT_OK reads the static Activity.RESULT_OK constant through an
			// instance.
			if(resultCode==getActivity().RESULT_OK){
				meetVO.setFlow_status(9);
				initData();
			}
		}
		
		//评价
		if(requestCode == 2 ){
			if(resultCode==getActivity().RESULT_OK){
				meetVO.setFlow_status(8);
				initData();
			}
		}
		
		if(requestCode == 3 ){
			if(resultCode==getActivity().RESULT_OK){
				getActivity().finish();
			}
		}
		
		if(requestCode == 4 ){
			if(resultCode==getActivity().RESULT_OK){
				// Paying for the second slot confirms it: status 3 with the second time as the
				// confirmed time.
				meetVO.setFlow_status(3);
				meetVO.setAffirm_time(meetVO.getSecond_time());
				initData();
			}
		}
		if(requestCode == 5){
			if(resultCode==getActivity().RESULT_OK){
				meetVO.setFlow_status(5);
				initData();
			}
		}
		
	}
	
	/**
	 * Must be called before the fragment's view is created.
	 */
	public void setMeetVO(MeetVO meetVO) {
		this.meetVO = meetVO;
	}


}
