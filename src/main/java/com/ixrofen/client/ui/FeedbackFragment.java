/*
 * Collects free-text feedback and, for users without stored user info, an optional phone number,
 * and sends it through a report controller. onCreateView shows the phone row only when
 * StaticConstant holds no user info. report checks the input before calling addQuestion. Any
 * non-null result reaching showUI shows its info text, clears the input and closes the host
 * activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.ReportParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_REPORT_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 意见反馈界面
 */
public class FeedbackFragment extends AiFabaseFragment {

	@ViewInject(R.id.feedback_content_edit)
	private EditText contentEditText;
	@ViewInject(R.id.feedback_submit)
	private Button submitButton;
	@ViewInject(R.id.edit_phone)
	private EditText edit_phone;
	@ViewInject(R.id.text)
	private TextView text;
	private URL_ADD_REPORT_Controller controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear=false;
		fragmentView = inflater.inflate(R.layout.aifa_feedbackfragment_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		// The phone label and field are hidden when user info is present, so only users without it
		// can enter a contact number.
		if(StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null){
			text.setVisibility(View.GONE);
			edit_phone.setVisibility(View.GONE);
		}else{
			text.setVisibility(View.VISIBLE);
			edit_phone.setVisibility(View.VISIBLE);
		}
		return fragmentView;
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
		System.out.println("111111111111111111111111");
		// Unlike the status check in EvaluateFragment, any non-null result closes the screen,
		// whether or not it reports success.
		if (result != null) {
			if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
				Toast.makeText(getActivity(), result.getStatusCodeInfo(), Toast.LENGTH_LONG).show();
			}
			contentEditText.setText(null);
			getActivity().finish();
		}
		super.showUI(result);
	}
	
	/**
	 * 举报
	 * @param v
	 */
	@OnClick(R.id.feedback_submit)
	private void report(View v){
		// Created on the first tap and reused afterwards.
		if (controller==null) {
			controller=new URL_ADD_REPORT_Controller(this);
		}
		String content=contentEditText.getText().toString().trim();
		// Content is trimmed first, so input made only of spaces counts as empty and nothing is
		// sent.
		if(StrUtil.isEmpty(content)){
			showToast("请输入您的意见或建议！");
		}else{
			ReportParam reportParam=new ReportParam();
			reportParam.setContent(content);
			// The phone number is optional. If one is entered, it must pass isMobileNo, or a toast
			// is shown and nothing is sent. The number is used untrimmed, unlike the content.
			if(!StrUtil.isEmpty(edit_phone.getText().toString())){
				String phone=edit_phone.getText().toString();	
				if(StrUtil.isMobileNo(phone)){
					reportParam.setContact(phone);
				}else{
					showToast("手机号码格式不正确");
					return;
				}
			}
			controller.addQuestion(reportParam);
		}
		
	}

	
}
