/*
 * Builds the lawyer appointment form. It inflates the layout, injects the annotated views, sizes
 * two areas from their measured widths, fills in the phone from the logged-in user and keeps one
 * of three preferred-time images selected. On submit it checks the name and phone, copies the form
 * into an AddMeetParam and passes it to the meet controller, whose reply comes back through
 * showUI. The caller must supply the lawyer through setLawyerVO before submit is pressed, because
 * the lawyer's id and fee are read at that moment.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.meet.AddMeetParam;
import com.ixrofen.base.vo.meet.AddMeetResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_INSERT_MEET_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 预约律师页面
 */
public class YuYueLawyerFragment extends AiFabaseFragment {

	@ViewInject(R.id.yuyue_name_edit)
	private EditText yuyue_name_edit;
	@ViewInject(R.id.yuyue_phone_edit)
	private EditText yuyue_phone_edit;
	@ViewInject(R.id.time_selecte_linear)
	private LinearLayout time_selecte_linear;// 最佳时间选择
	@ViewInject(R.id.beizhu_edit)
	private EditText beizhu_edit;
	@ViewInject(R.id.yuyue_time1)
	private ImageView yuyue_time1;//最佳时间选择1
	@ViewInject(R.id.yuyue_time2)
	private ImageView yuyue_time2;//最佳时间选择2
	@ViewInject(R.id.yuyue_time3)
	private ImageView yuyue_time3;//最佳时间选择3

	private URL_INSERT_MEET_Controller insert_MEET_Controller;

	/**
	 * Set from outside through setLawyerVO; submitYuyue reads its user id and meet fee with no
	 * null check, so it must be non-null before submitting.
	 */
	private LawyerVO lawyerVO;

	/**
	 * Rebuilt on every submit that passes validation.
	 */
	private AddMeetParam addMeetParam;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_yuyue_lawyer_layout, container,
				false);
		// Injection must run before initView, which uses the injected fields; before injection
		// they are still null.
		ViewUtils.inject(this, fragmentView);
		initView();
		// Creates the controller only once; a later onCreateView reuses the existing instance.
		initData();
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	@Override
	public void getData() {
		super.getData();
    	// Records a meet behavior entry. The reply is typed as a plain BaseResult, and showUI only
    	// reacts to AddMeetResult, so this reply changes nothing on screen.
    	UserBehaviorParam userBehaviorParam=new UserBehaviorParam();
    	userBehaviorParam.setBehavior("meet");
    	requestData("URL_INSERT_USER_BEHAVIOR_LOG", userBehaviorParam, BaseResult.class, this, false, null);
	}
	private void initData() {
		if(insert_MEET_Controller==null){
			insert_MEET_Controller=new URL_INSERT_MEET_Controller(this);
		}
	}

	private void initView() {
		// 根据约见时间选择区的宽度，调整其高度
		time_selecte_linear.post(new Runnable() {
			@Override
			public void run() {
				int select_width = time_selecte_linear.getWidth();
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						(int) ((select_width / 3.0) / 1.4));
				param.setMargins(0, 25, 0, 0);
				time_selecte_linear.setLayoutParams(param);
				
				//留言布局根据宽度改变高度
				int beizhu_width=beizhu_edit.getWidth();
				// The remarks box height is width/2.7, truncated to int; for example, 540 px wide
				// gives 200 px.
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams
						(LinearLayout.LayoutParams.FILL_PARENT, (int)(beizhu_width/2.7));
				params.setMargins(0, 25, 0, 0);
				beizhu_edit.setLayoutParams(params);
			}
		});
		// Option 1 is the default, so one option is selected before the user taps any.
		yuyue_time1.setSelected(true);
		yuyue_time2.setSelected(false);
		yuyue_time3.setSelected(false);
		//填充用户手机号
		if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
			String phone=StaticConstant.getUserInfoResult().getUserInfo().getPhone();
			yuyue_phone_edit.setText(phone);
		}
	}
	
@Override
public <T extends BaseResult> void showUI(T result) {
		// Comparing class names means only an AddMeetResult is handled; other replies, such as the
		// behavior log, fall through.
		if(result!=null&&result.getClass().getName().equals(AddMeetResult.class.getName())){
			AddMeetResult meetResult=(AddMeetResult)result;
			// A positive meet id shows the status text as a toast; zero or a negative id opens the
			// dialog that leads to the appointment list.
			if(meetResult.getMeet_id()>0){
				showToast(meetResult.getStatusCodeInfo());
			}else{
				submitSuccessDialog(result);
			}
		}
}

private void submitSuccessDialog(BaseResult result) {
	final AlertDialog dialog=new AlertDialog.Builder(mContext).create();
    // Shown first so that the dialog window exists when its content view is replaced below.
    dialog.show();
	Window window=dialog.getWindow();
	window.setContentView(R.layout.dialog_hint_layout);
	TextView show_text=(TextView)window.findViewById(R.id.show_text);
	show_text.setGravity(Gravity.CENTER);
	Button ok=(Button)window.findViewById(R.id.ok);
	ok.setText("知道了");
	// When there is no status text, the text from the layout stays.
	if(!StrUtil.isEmpty(result.getStatusCodeInfo())){
		show_text.setText(result.getStatusCodeInfo());
	}
	ok.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//进入【我的预约页面】
			toOtherActivity(MyYuyueActivity.class, null);
			dialog.dismiss();
			// Finishing the host activity after opening the appointment list closes the form, so
			// going back does not return to it.
			getActivity().finish();
		}
	});
}

	// 提交预约
	@OnClick(R.id.submit_yuyue)
	private void submitYuyue(View v) {
		// The checks run in order: empty name, then empty phone, then phone format. The first
		// failure shows a toast and returns, so nothing is sent.
		String name=yuyue_name_edit.getText().toString();
		if(StrUtil.isEmpty(name)){
			showToast("请输入您的姓名");
			return;
		}
		String phone=yuyue_phone_edit.getText().toString();
		if(StrUtil.isEmpty(phone)){
			showToast("请输入您的联系方式");
			return;
		}
		if(!StrUtil.isMobileNo(phone)){
			showToast("手机号码格式不正确");
			return;
		}
		
		addMeetParam=new AddMeetParam();
		
		// An empty remark leaves user_describe unset instead of sending an empty string.
		String beizhu= beizhu_edit.getText().toString();
		if(!StrUtil.isEmpty(beizhu)){
			addMeetParam.setUser_describe(beizhu);
		}
		addMeetParam.setUser_phone(phone);
		addMeetParam.setUser_name(name);
		// Maps the selected image to 1, 2 or 3. The selection handlers and initView keep exactly
		// one image selected, so one branch always runs.
		if(yuyue_time1.isSelected()){
			addMeetParam.setExpected_time(1);
		}else if(yuyue_time2.isSelected()){
			addMeetParam.setExpected_time(2);
		}else if(yuyue_time3.isSelected()){
			addMeetParam.setExpected_time(3);
		}
		addMeetParam.setLawyer_id(lawyerVO.getUser_id());
		
		double meet_fee=lawyerVO.getMeet_fee();
		// A fee of -1 is sent as price 0.0; any other value, for example 200.0, is sent unchanged.
		if(meet_fee==-1){
			addMeetParam.setPrice(0.0);
		}else{
			addMeetParam.setPrice(meet_fee);
		}
		
		insert_MEET_Controller.addMeetLawyer(addMeetParam);
		
	}
	//选择时间1
		@OnClick(R.id.yuyue_time1)
		private void selectTime1(View v){
			// Each handler selects one image and clears the other two, which keeps the
			// one-selected rule that submitYuyue relies on.
			yuyue_time1.setSelected(true);
			yuyue_time2.setSelected(false);
			yuyue_time3.setSelected(false);
		}
	//选择时间2
		@OnClick(R.id.yuyue_time2)
		private void selectTime2(View v){
			yuyue_time1.setSelected(false);
			yuyue_time2.setSelected(true);
			yuyue_time3.setSelected(false);
		}
	//选择时间3
		@OnClick(R.id.yuyue_time3)
		private void selectTime3(View v){
			yuyue_time1.setSelected(false);
			yuyue_time2.setSelected(false);
			yuyue_time3.setSelected(true);
		}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}
}
