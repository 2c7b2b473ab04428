/*
 * Lets the user rate a lawyer on one of three levels and submit a text comment through
 * URL_ADD_EVALUATE_Controller; each level is an ImageView toggled by its own click handler. The
 * selected state of the views is the only record of the chosen level. submit reads it back and
 * maps dissatisfied, satisfied and very satisfied to 1, 2 and 3. The host supplies lawyer id,
 * order id, order info and the fromMyBid flag through setters before use. A reply in showUI either
 * broadcasts "push.bid.next" for the bid flow or finishes the activity with RESULT_OK.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ADD_EVALUATE_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class OrderEvaluateLawyerFragment extends AiFabaseFragment {
	
	@ViewInject(R.id.evaluate_dissatisfied)
	private ImageView dissatisfied;
	@ViewInject(R.id.evaluate_satisfied)
	private ImageView satisfied;
	@ViewInject(R.id.evaluate_verysatisfied)
	private ImageView verysatisfied;
	@ViewInject(R.id.evaluate_reason_edit)
	private EditText evaluate_reason;
	@ViewInject(R.id.evaluate_reason_submit)
	private Button evaluate_submit;
	
	int evaluateLawyerID;//评价的律师id
	/**
	 * Not read on the submit path; the level that is sent comes from the selected image instead.
	 */
	int evaluate;
	int orderID;
	int orderInfo;
	private URL_ADD_EVALUATE_Controller controller;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_order_evaluatlawyerfragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Starts on the top level with its matching hint. Every click handler selects exactly one
		// view, so one of the three branches in submit is always taken.
		verysatisfied.setSelected(true);
		evaluate_reason.setHint("律师渊博精专，高效率，专业技巧令我非常满意");
		return fragmentView;
	}
	
	@OnClick(R.id.evaluate_dissatisfied)
	private void dissatisfied(View v){
		// Each handler clears the other two views and swaps the hint, which keeps exactly one
		// level selected.
		dissatisfied.setSelected(true);
		satisfied.setSelected(false);
		verysatisfied.setSelected(false);
		evaluate_reason.setHint("请点评下这位律师吧！");
	}
	@OnClick(R.id.evaluate_satisfied)
	private void satisfied(View v){
		dissatisfied.setSelected(false);
		satisfied.setSelected(true);
		verysatisfied.setSelected(false);
		evaluate_reason.setHint("律师能够及时、准确地解答我的问题");
	}
	@OnClick(R.id.evaluate_verysatisfied)
	private void verysatisfied(View v){
		dissatisfied.setSelected(false);
		satisfied.setSelected(false);
		verysatisfied.setSelected(true);
		evaluate_reason.setHint("律师渊博精专，高效率，专业技巧令我非常满意");
	}
	
	@OnClick(R.id.evaluate_reason_submit)
	private void submit(View v){
		String evaluateContent = evaluate_reason.getText().toString();
		// Only the dissatisfied level requires typed text. The other two levels fill an empty
		// comment with the same text as their hint, so those branches never send empty content.
		if(dissatisfied.isSelected()){
			if(StrUtil.isEmpty(evaluateContent)){
				showToast("请点评下这位律师吧！");
			}else{
				controlls(evaluateContent, 1);
			}
		}else if(satisfied.isSelected()){
			if(StrUtil.isEmpty(evaluateContent)){
				evaluateContent = "律师能够及时、准确地解答我的问题";
				controlls(evaluateContent, 2);
			}else{
				controlls(evaluateContent, 2);
			}
		}else if(verysatisfied.isSelected()){
			if(StrUtil.isEmpty(evaluateContent)){
				evaluateContent = "律师渊博精专，高效率，专业技巧令我非常满意";
				controlls(evaluateContent, 3);
			}else{
				controlls(evaluateContent, 3);
			}
		}
	}

	/**
	 * Builds the controller once, lazily, and reuses it. orderInfo is sent as evaluate_source and
	 * orderID as source_id.
	 */
	private void controlls(String evaluateContent, int evaluate) {
		if(controller==null){
			controller = new URL_ADD_EVALUATE_Controller(OrderEvaluateLawyerFragment.this);
		}
		AddEvaluateParam addEvaluateParam = new AddEvaluateParam();
		addEvaluateParam.setEvaluate_source(orderInfo);
		addEvaluateParam.setLawyer_id(evaluateLawyerID);
		addEvaluateParam.setSource_id(orderID);
		addEvaluateParam.setEvaluate(evaluate);
		addEvaluateParam.setContent(evaluateContent);
		controller.addEvaluate(addEvaluateParam);
	}
	
	@Override
	public void showUI(BaseResult result) {
		// A failure reaches here as null after its message is shown: the screen stays open.
		if (result == null) {
			return;
		}
		// In the bid flow the screen stays open, and the broadcast carries a step string for the
		// listener.
		if(fromMyBid){
			Bundle bundle = new Bundle();
			bundle.putString("step", "已评价7");
			Intent intent = new Intent("push.bid.next");
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
		}else{
			getActivity().setResult(FragmentActivity.RESULT_OK, new Intent());
			getActivity().finish();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Outside the bid flow, any pause (another app in front, screen off) broadcasts
		// "tofragment" and finishes the activity, so the rating screen never outlives a pause.
		if(!fromMyBid){
			Intent intent = new Intent("tofragment");
			getActivity().sendBroadcast(intent);
			getActivity().finish();
		}
	}
	/**
	 * Defaults to false, so hosts outside the bid flow need not call fromMyBid.
	 */
	private boolean fromMyBid = false;
	
	public int getEvaluateLawyerID() {
		return evaluateLawyerID;
	}
	public void setEvaluateLawyerID(int evaluateLawyerID) {
		this.evaluateLawyerID = evaluateLawyerID;
	}
	public int getEvaluate() {
		return evaluate;
	}
	public void setEvaluate(int evaluate) {
		this.evaluate = evaluate;
	}
	public int getOrderID() {
		return orderID;
	}
	public void setOrderID(int orderID) {
		this.orderID = orderID;
	}

	public int getOrderInfo() {
		return orderInfo;
	}
	public void setOrderInfo(int orderInfo) {
		this.orderInfo = orderInfo;
	}

	/**
	 * Must be set before any pause or reply, because both onPause and showUI branch on it.
	 */
	public void fromMyBid(boolean  b) {
		fromMyBid = b;
	}
	
}
