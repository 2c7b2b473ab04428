/*
 * Lets a fragment's user pick one of two sexes and reports the choice through OnChooseSexListener
 * when the ensure button is pressed. The two row layouts act as radio buttons by toggling the
 * selected state of their image views. The ensure handler reads those states to decide which label
 * to send.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;

public class ChooseSexDialog extends Dialog implements android.view.View.OnClickListener {
	private AiFabaseFragment fragment;
	private LinearLayout pic, camera;
	private ImageView man_radio, woman_radio;
	private Button cancle, ensure;
	private OnChooseSexListener chooseSexListener;

	public ChooseSexDialog(
			AiFabaseFragment fragment) {
		// The content is set and the views are looked up in the constructor, so init can bind
		// listeners before the dialog is shown.
		super(fragment.getActivity(), R.style.DefaultDialog);
		setContentView(R.layout.aifa_dialog_choose_sex_new);
		setCanceledOnTouchOutside(true);
		this.fragment = fragment;
		init();
	}

	private void init() {
		pic = (LinearLayout) findViewById(R.id.mine_headimg_dialog_pic);
		camera = (LinearLayout) findViewById(R.id.mine_headimg_dialog_camera);
		man_radio = (ImageView) findViewById(R.id.man_radio);
		woman_radio = (ImageView) findViewById(R.id.woman_radio);
		cancle = (Button) findViewById(R.id.cancle);
		ensure = (Button) findViewById(R.id.ensure);
		cancle.setOnClickListener(this);
		ensure.setOnClickListener(this);
		pic.setOnClickListener(this);
		camera.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The pic row marks man_radio and the camera row marks woman_radio. Selecting one clears
		// the other, so at most one is ever selected.
		switch (view.getId()) {
			case R.id.mine_headimg_dialog_pic:// 男
				man_radio.setSelected(true);
				woman_radio.setSelected(false);
				break;
			case R.id.mine_headimg_dialog_camera:// 女
				man_radio.setSelected(false);
				woman_radio.setSelected(true);
				break;
			case R.id.cancle:
				dismiss();
				break;
			case R.id.ensure:
				// If neither row was tapped, no callback fires but the dialog still closes. With
				// no listener set, ensure just dismisses.
				if (chooseSexListener != null) {
					if (man_radio.isSelected()) {
						chooseSexListener.onCallback("男");
					} else if (woman_radio.isSelected()) {
						chooseSexListener.onCallback("女");
					}
				}
				dismiss();
				break;
			default:
				break;
		}
	}

	public void setChooseSexListener(OnChooseSexListener chooseSexListener) {
		this.chooseSexListener = chooseSexListener;
	}

	public interface OnChooseSexListener {
		public void onCallback(String sex);
	}
}
