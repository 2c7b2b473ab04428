/*
 * Collects a text reason for a meeting and submits it through one of two controllers. With no type
 * set it cancels the meeting and requires at least 15 characters; with a type set through setType
 * it files an unfinished-meeting appeal and needs only non-empty text. The host passes the meeting
 * through setMeetVO before the fragment is shown. Replies arrive in showUI or shenSu, which show
 * the server's status text, set RESULT_OK and finish the activity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.meet.UpdateMeetParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_UPDATE_CANCEL_MEET_Controller;
import com.ixrofen.client.controller.URL_UPDATE_UNFINISHED_MEET_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 取消预约
 */

public class CancleMeetFragment extends AiFabaseFragment {

	@ViewInject(R.id.content_edit)
	private EditText contentEditText;
	private MeetVO meetVO;
	private URL_UPDATE_CANCEL_MEET_Controller controller;

	/**
	 * A null or empty flag selects cancel mode and any other text selects appeal mode; it must be
	 * set before onCreateView for the hint to change.
	 */
	private String flag;
	private URL_UPDATE_UNFINISHED_MEET_Controller unfinished_MEET_Controller;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_cancle_meet_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		if (!StrUtil.isEmpty(flag)) {
			contentEditText.setHint("请输入未完成的原因");
		}
		return fragmentView;
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void getData() {
		super.getData();
	}

	public void onPause() {
		super.onPause();
		// Any pause, including moving to the background, broadcasts the "tofragment" action and
		// then finishes the host activity.
		getActivity().sendBroadcast(new Intent("tofragment"));
		getActivity().finish();
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			BaseResult base = result;
			showToast(base.getStatusCodeInfo());
			Intent intent = new Intent();
			getActivity().setResult(getActivity().RESULT_OK, intent);
			getActivity().finish();
		}
	}



	/**
	 * Works like showUI but also puts a "from" extra of "cancle" in the result intent, and it
	 * reads the result without a null check.
	 */
	public void shenSu(BaseResult result) {
		showToast(result.getStatusCodeInfo());
		Intent intent = new Intent();
		intent.putExtra("from", "cancle");
		getActivity().setResult(getActivity().RESULT_OK, intent);
		getActivity().finish();
	}

	@OnClick(R.id.submit_btn)
	private void submit(View v) {
		// Without a meeting nothing is sent and no message is shown.
		if (meetVO != null) {
			if (StrUtil.isEmpty(flag)) {
				cancleMeet();
			} else {
				appeal();
			}
		}
	}

	private void appeal() {
		// Each controller is created on first use and reused for later submissions.
		if (unfinished_MEET_Controller == null) {
			unfinished_MEET_Controller = new URL_UPDATE_UNFINISHED_MEET_Controller(
					this);
		}
		String contentStr = contentEditText.getText().toString().trim();
		if (StrUtil.isEmpty(contentStr)) {
			showToast("请输入未完成的原因 ");
		} else {
			UpdateMeetParam updateMeetParam = new UpdateMeetParam();
			updateMeetParam.setMeet_id(meetVO.getMeet_id());
			updateMeetParam.setCancel_des(contentStr);
			unfinished_MEET_Controller.shenSu(updateMeetParam);
		}
	}

	private void cancleMeet() {
		if (controller == null) {
			controller = new URL_UPDATE_CANCEL_MEET_Controller(this);
		}
		String contentStr = contentEditText.getText().toString().trim();
		if (StrUtil.isEmpty(contentStr)) {
			showToast("请输入取消预约的理由");
		} else if (contentStr.length() < 15) {
			showToast("您输入的内容不能少于15个字");
		} else {
			UpdateMeetParam updateMeetParam = new UpdateMeetParam();
			updateMeetParam.setMeet_id(meetVO.getMeet_id());
			updateMeetParam.setCancel_des(contentStr);
			controller.getCancleMeet(updateMeetParam);
		}
	}

	public void setMeetVO(MeetVO meetVO) {
		this.meetVO = meetVO;
	}

	public void setType(String shenSu) {
		flag = shenSu;
	}

}
