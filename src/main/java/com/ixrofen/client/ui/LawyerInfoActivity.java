/*
 * Shows a lawyer's profile in a LawyerInfoFragment built from intent extras: the lawyer, an
 * optional message and an optional payment-result string. When that string is non-empty, both the
 * title bar back image and the hardware back key send the user to MainActivity through the
 * fragment. Tapping the title bar's right area calls the fragment's share and logs a share event.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;

public class LawyerInfoActivity extends AiFaBaseActivity {

	private LawyerInfoFragment lawyerInfoFragment;
	private LawyerVO lawyerVO;
	private MessageVO messageVO;
	/**支付结果信息，如果是支付结果返回律师的信息，要把标题栏返回按钮改成主界面跳转*/
	private String payResultInfo;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Extras are parsed before the fragment's setters run, since those setters receive the
		// parsed values.
		parseIntent();
		lawyerInfoFragment = new LawyerInfoFragment();
		lawyerInfoFragment.setLawyerVO(lawyerVO);
		lawyerInfoFragment.setMessageVO(messageVO);
		getTitleBar().setTitleBarText("律师资料");
		if (!StrUtil.isEmpty(payResultInfo)) {
			lawyerInfoFragment.setPayResult(payResultInfo);
		}

		// 分享
		getTitleBar().getRightImage().setImageResource(R.drawable.share);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lawyerInfoFragment.share();
				// The stat event carries the lawyer's real name, so it is sent only when a
				// LawyerVO was passed.
				if(lawyerVO != null){
					UtilUMStat.eventStat(LawyerInfoActivity.this, UtilUMStat.EventType.EVENT_CLICK_BTN_SHARE_LAWYER, lawyerVO.getReal_name());
				}
			}
		});
		if (!StrUtil.isEmpty(payResultInfo)) {
			// 支付界面发起的本界面，修改标题返回键
			getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lawyerInfoFragment.toOtherActivity(MainActivity.class, null);
				}
			});
		}
		setFragmentView(lawyerInfoFragment);
	}

	private void parseIntent() {
		// With no extras, all three fields stay null and the fragment receives nulls.
		if (getIntent().getExtras() != null) {
			lawyerVO = (LawyerVO) getIntent().getExtras().getSerializable("LawyerVO");
			payResultInfo = getIntent().getExtras().getString("LawyerToMePayResult");
			if (getIntent().getExtras().getSerializable("messagevo") != null) {
				messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// MainActivity is opened, but the event still goes to super, so the default back
			// handling runs as well.
			if (!StrUtil.isEmpty(payResultInfo)) {
				lawyerInfoFragment.toOtherActivity(MainActivity.class, null);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
