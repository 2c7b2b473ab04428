/*
 * Hosts ConsultationUserInfoFragment for one question. parseIntent reads the question and an
 * optional message from the launch extras. Both are then passed to a new fragment through setters
 * before setFragmentView shows it. The title bar's right button opens ShareActivity with the
 * question's content and id. The back key first hides the fragment's reply panel if it is visible,
 * and finishes the activity otherwise.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;

/**
 * 
 * 1、普通用户评价回复 2、律师的回复。
 * 
 * **/

public class ConsultationUserInfoActivity extends AiFaBaseActivity {
	private ConsultationUserInfoFragment infoFragment;

	// 咨询或者问题的实体类
	private QuestionVO questionVO;
	private MessageVO messageVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("咨询详情");
		// Must run before the setters below, or the fragment receives null for both objects.
		parseIntent();
		infoFragment = new ConsultationUserInfoFragment();
		infoFragment.setQuestionVO(questionVO);
		infoFragment.setMessageVO(messageVO);
		getTitleBar().getRightImage().setImageResource(R.drawable.share);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a question, tapping share does nothing.
				if (questionVO != null) {
					Intent intent = new Intent(ConsultationUserInfoActivity.this, ShareActivity.class);
					UMShareManager.ShareData mShareData = new UMShareManager.ShareData();
					mShareData.setShareType(UMShareManager.ShareType.ShareType_Free_Consultation);
					mShareData.setTitle("丁丁一下，律师来了");
					mShareData.setContent(questionVO.getContent());
					mShareData.setId(questionVO.getQuestion_id());
					Bundle mBundle = new Bundle();
					// The share data travels as a Serializable under the key "data".
					mBundle.putSerializable("data", mShareData);
					intent.putExtras(mBundle);
					startActivity(intent);
					// The statistics event is recorded only after the share screen has been
					// started.
					UtilUMStat.eventStat(ConsultationUserInfoActivity.this,
							UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "免费咨询");
				}
			}
		});
		setFragmentView(infoFragment);
	}

	private void parseIntent() {
		if (getIntent().getExtras() != null) {
			questionVO = (QuestionVO) getIntent().getExtras().getSerializable(
					"QuestionVO");
			// The "messagevo" extra is optional. When it is absent, messageVO stays null and the
			// fragment's getData skips marking a message as read.
			if (getIntent().getExtras().getSerializable("messagevo") != null) {
				messageVO = (MessageVO) getIntent().getExtras()
						.getSerializable("messagevo");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// A repeat count of 0 limits this to the first press, so holding the key does not repeat
		// the action.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Reads the fragment's public panel field, which its onCreateView fills by injection.
			int visibility = infoFragment.reply_lawyer_linearlayout
					.getVisibility();
			if (visibility == View.VISIBLE) {
				infoFragment.reply_lawyer_linearlayout.setVisibility(View.GONE);
			} else {
				finish();
			}
			// The back event is consumed in both branches, so the default back handling never runs
			// for it.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
