/*
 * Collects a legal aid application (name, phone, home area, case location, job, income,
 * description, request and case type), checks it and submits it through
 * URL_INSERT_LEGAL_AID_Controller. getData fills in the phone from the cached user and builds the
 * case type grid from built-in default data. The two area dialogs store province and city in
 * fields that submit later sends. showUI reports the server's reply and closes the activity on
 * success.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_INSERT_LEGAL_AID_Controller;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.ExpandGridView;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LawHelpFragment extends AiFabaseFragment{
	
	/** 姓名 */
	@ViewInject(R.id.lawhelp_name_edit)
	private EditText nameEdit;
	/** 手机号码 */
	@ViewInject(R.id.lawhelp_phone_edit)
	private EditText phoneEdit;
	/** 居住的区域 */
	@ViewInject(R.id.lawhelp_area_edit)
	private TextView areaEdit;
	/** 案件发生地 */
	@ViewInject(R.id.lawhelp_areaaction_edit)
	private TextView areaActionEdit;
	/** 职业 */
	@ViewInject(R.id.lawhelp_zhiye_edit)
	private EditText zhiyeEdit;
	/** 家庭收入 */
	@ViewInject(R.id.lawhelp_shouru_edit)
	private EditText shouruEdit;
	/** 案件描述 */
	@ViewInject(R.id.lawhelp_content_edit)
	private EditText contentEdit;
	/** 请求和理由 */
	@ViewInject(R.id.lawhelp_why_edit)
	private EditText whyEdit;
	/** 提交 */
	@ViewInject(R.id.lawhelp_submint)
	private Button submit;
	/** 案件类型 */
	@ViewInject(R.id.lawhelp_type_gridview)
	private ExpandGridView caseGridView;

	
	/** 案件类型适配器 */
	private CaseTypeAdapter caseTypeAdapter;
	/** 案件类型 */
	private CaseTypeResult caseTypeResult;
	/**
	 * Province and city chosen in the home area dialog; these are null until a choice is made, and
	 * they, not the text in areaEdit, are what gets submitted.
	 */
	private String areaP,areaC;
	/**
	 * The same pair for the case location, filled by areaActionDialog.
	 */
	private String areaActionP,areaActionC;

	private ChooseAreaDialog areaDialog,areaActionDialog;


	private URL_INSERT_LEGAL_AID_Controller controller;

	/**
	 * Replaced by the first list entry's id when the grid adapter is built, then by each tapped
	 * item.
	 */
	private int caseTypeId = 1;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_lawhelpfragment_layout,
				container, false);
		// Views are injected before message 6 is queued to the base class handler, here after a
		// delay of updateTime.
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageDelayed(6, updateTime );
		return fragmentView;
	}
	
	public void getData() {
		
		// With no cached user the form is still built, but the user is told to register or log in
		// and RegisterActivity is opened; with one, the phone box is filled in.
		if(StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null){
			phoneEdit.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
		}else {
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
		}

		if(caseTypeResult == null){
			// Case types come from the built-in JSON in AppData and are parsed only once per
			// fragment instance.
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF,CaseTypeResult.class);
		}
		
		if(caseTypeResult!= null && caseTypeResult.getCaseTypeVOList() != null){
			// The adapter is created only once, so returning to this screen keeps the last chosen
			// case type instead of resetting it to the first item.
			if(caseTypeAdapter == null){
				caseTypeId = ((CaseTypeVO) caseTypeResult.getCaseTypeVOList().get(0)).getCase_type_id();
				caseTypeAdapter = new CaseTypeAdapter(caseTypeResult.getCaseTypeVOList(),mInflater, 0);
				caseTypeAdapter.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
					
					@Override
					public void onItemClick(int position, CaseTypeVO resource) {
						caseTypeId = resource.getCase_type_id();
					}
				});
			}
			caseGridView.setAdapter(caseTypeAdapter);
		}
		super.getData();
	}
	
	public void onDestroyView() {
		super.onDestroyView();
	};
	
	public void onDestroy(){
		super.onDestroy();
	};
	
	/**
	 * 选择城市
	 * @param v
	 */
	@OnClick(R.id.lawhelp_area)
	private void chooseAres(View v){
		// The dialog is built on first use and then reused; a pick stores province and city
		// separately and shows them joined by a dash, so province A and city B show as "A-B".
		if(areaDialog == null ){
			areaDialog = new ChooseAreaDialog(LawHelpFragment.this);
			areaDialog.setChooseAreaListener(new ChooseAreaDialog.ChooseAreaListener() {
				@Override
				public void onChooseBack(String province, String city) {
					LawHelpFragment.this.areaP = province;
					LawHelpFragment.this.areaC = city;
					areaEdit.setText(province +"-"+ city);
				}
			});
		}
		areaDialog.show();
	}
	
	/**
	 * 选择案件发生地
	 * @param v
	 */
	@OnClick(R.id.lawhelp_areaaction)
	private void chooseAresAction(View v){
		// The case location has its own dialog, so the two picks do not overwrite each other.
		if(areaActionDialog == null ){
			areaActionDialog = new ChooseAreaDialog(LawHelpFragment.this);
			areaActionDialog.setChooseAreaListener(new ChooseAreaDialog.ChooseAreaListener() {
				@Override
				public void onChooseBack(String province, String city) {
					LawHelpFragment.this.areaActionP = province;
					LawHelpFragment.this.areaActionC = city;
					areaActionEdit.setText(province +"-"+ city);
				}
			});
		}
		areaActionDialog.show();
	}
	
	public <T extends BaseResult> void showUI(T result) {
		// Any non-empty status text is shown as a toast, only the status code success closes the
		// hosting activity, and the base implementation runs either way.
		if (result != null) {
			if(!StrUtil.isEmpty(result.getStatusCodeInfo())){
				showToast(result.getStatusCodeInfo());
			}
			if(result.getStatusCode().equals("success")){
				getActivity().finish();
			}
		}
		super.showUI(result);
	};

	
	@OnClick(R.id.lawhelp_submint)
	private void submit(View v){
		// Fields are checked from top to bottom, and the first that fails shows its own toast and
		// stops the submission, so each tap shows at most one message.
		String real_name = nameEdit.getText().toString().trim();
		if(StrUtil.isEmpty(real_name)){
			showToast("请输入您的姓名！");
			return;
		}
		
		String phone = phoneEdit.getText().toString().trim();
		if(StrUtil.isEmpty(phone)){
			showToast("请输入您的手机号码！");
			return;
		}
		// A phone number must be non-empty and must also pass StrUtil.isMobileNo.
		if(!StrUtil.isMobileNo(phone)){
			showToast("手机号码格式不正确");
			return;
		}
		
		String area = areaEdit.getText().toString().trim();
		// In this class the area texts are set only by the dialog listeners, so passing these
		// checks means the matching province and city fields were set.
		if(StrUtil.isEmpty(area)){
			showToast("请输入您的居住地址！");
			return;
		}
		
		String caseAction = areaActionEdit.getText().toString().trim();
		if(StrUtil.isEmpty(caseAction)){
			showToast("请输入案件发生地！");
			return;
		}
		

		String zhiye = zhiyeEdit.getText().toString().trim();
		if(StrUtil.isEmpty(zhiye)){
			showToast("请输入您的执业！");
			return;
		}
		
		String shouru = shouruEdit.getText().toString().trim();
		if(StrUtil.isEmpty(shouru)){
			showToast("请输入您的家庭收入！");
			return;
		}
		// Income must also pass StrUtil.isNumber; a non-numeric entry gets the same message as an
		// empty one.
		if(!StrUtil.isNumber(shouru)){
			showToast("请输入您的家庭收入！");
			return;
		}
		
		String detail = contentEdit.getText().toString().trim();
		if(StrUtil.isEmpty(detail)){
			showToast("请输入案情描述！");
			return;
		}
		
		String why = whyEdit.getText().toString().trim();
		if(StrUtil.isEmpty(why)){
			showToast("请输入您的请求和理由！");
			return;
		}
		
		// The controller is created on the first submit and reused after that, bound to this
		// fragment.
		if(controller == null){
			controller = new URL_INSERT_LEGAL_AID_Controller(this);
		}
		
		// Every validated field and the selected case type are sent.
		AddLegalAidParam param = new AddLegalAidParam(); 
		param.setReal_name(real_name);
		param.setPhone(phone);
		param.setProvince(areaP);
		param.setCity(areaC);
		param.setCase_province(areaActionP);
		param.setCase_city(areaActionC);
		param.setJob(zhiye);
		param.setIncome(shouru);
		param.setContent(detail);
		param.setReason(why);
		param.setCase_type_id(caseTypeId);
		controller.getHelp(param);
		
		
	}
	

	
}
