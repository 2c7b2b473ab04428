/*
 * Shows one question's content and lets the user post an answer to it. The host sets the question
 * through setQuestionVO before the view exists, and getData copies the question's content into the
 * text view. Tapping submit checks that a question is set and that the trimmed answer is
 * non-empty. It then sends the answer text and the question id through a controller that is
 * created on first use. showUI shows any status text from the result and clears the input box.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.AddSolutionParam;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ADD_SOLUTION_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/***
 * 
 * 咨询详情-律师对应的咨询界面
 * 
 * **/

public class ConsultationLawyerInfoFragment extends AiFabaseFragment {
	/**
	 * Bound by ViewUtils.inject in onCreateView, so these view fields are null until the view has
	 * been created.
	 */
	@ViewInject(R.id.consultationlawyerinfo_content_edit)
	private EditText contentEditText;
	@ViewInject(R.id.consultationlawyerinfo_info)
	private TextView contentView;
	@ViewInject(R.id.consultationlawyerinfo_submint)
	private Button submitButton;

	// 控制层
	private URL_ADD_SOLUTION_Controller controller;
	/**
	 * Set by the host before display. While it is null, submit shows a toast and sends nothing.
	 */
	private QuestionVO questionVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.aifa_consultationlawyerinfo_layout, container, false);
		ViewUtils.inject(this, fragmentView);

		shouldClear = false;
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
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
	public void getData() {
		// With no question set, the text view keeps its layout default.
		if (questionVO != null) {
			contentView.setText(questionVO.getContent());
		}
		super.getData();
	}

	public QuestionVO getQuestionVO() {
		return questionVO;
	}

	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
				showToast(result.getStatusCodeInfo());
			}
		}
		// The input is cleared even when the result is null.
		contentEditText.setText(null);
		super.showUI(result);
	}

	@OnClick({ R.id.consultationlawyerinfo_submint })
	private void submint(View view) {
		if (questionVO == null) {
			showToast("无效信息");
			return;
		}
		// Trimming means input made only of spaces counts as empty and is rejected below.
		String string = contentEditText.getText().toString().trim();
		if (StrUtil.isEmpty(string)) {
			showToast("请输入您的答复!");
			return;
		}
		// The controller is built on the first valid submit and reused for later ones.
		if (controller == null) {
			controller = new URL_ADD_SOLUTION_Controller(
					ConsultationLawyerInfoFragment.this);
		}
		AddSolutionParam param = new AddSolutionParam();
		param.setContent(string);
		// The question id links the answer to the injected question.
		param.setQuestion_id(questionVO.getQuestion_id());
		controller.addSulution(param);
	}
}
