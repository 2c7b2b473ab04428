/*
 * Lets the user rewrite a bid's description. The editor starts with the bid's content, and the
 * button checks the text and sends it with the bid ID through URL_UPDATE_BID_Controller. When a
 * non-null result reaches showUI, the text goes back to the calling activity and the screen
 * closes. setBidVO must be called before the view is created.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.UpdateBidParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_UPDATE_BID_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AddDescribeFragment extends AiFabaseFragment {

	@ViewInject(R.id.add_desc_edit)
	private EditText add_desc_edit;

	/**
	 * Holds the text as it was sent, so the result returns exactly what was submitted even if the
	 * editor changes afterward.
	 */
	private String content;
	private BidVO bidVO;

	private URL_UPDATE_BID_Controller url_UPDATE_BID_Controller;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_add_desc_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		add_desc_edit.setText(bidVO.getContent());
		return fragmentView;
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			Intent intent = new Intent();
			// The caller reads the new text under "add_desc_content" together with RESULT_OK.
			intent.putExtra("add_desc_content", content);
			getActivity().setResult(getActivity().RESULT_OK, intent);
			getActivity().finish();
		}
	}

	@OnClick(value = { R.id.addbtn })
	private void addDesc(View view) {
		// Rejects empty input first, then text shorter than 15 characters as counted by
		// String.length, so a 14-character text still shows the toast.
		if (StrUtil.isEmpty(add_desc_edit.getText().toString())) {
			showToast("请输入内容");
		} else if (add_desc_edit.getText().toString().length() < 15) {
			showToast("输入内容不能少于15个字");
		} else {
			if (url_UPDATE_BID_Controller == null) {
				url_UPDATE_BID_Controller = new URL_UPDATE_BID_Controller(this);
			}
			content = add_desc_edit.getText().toString();
			UpdateBidParam updateBidParam = new UpdateBidParam();
			updateBidParam.setContent(content);
			updateBidParam.setBid_id(bidVO.getBid_id());
			url_UPDATE_BID_Controller.updateBid(updateBidParam);
		}
	}

	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

}
