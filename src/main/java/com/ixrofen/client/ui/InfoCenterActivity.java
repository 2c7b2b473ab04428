/*
 * Shows InfoCenterFragment under a title bar whose right button opens a small popup menu below the
 * title bar. The menu view is inflated once in onCreate and reused by every popup. Tapping the
 * menu marks the messages as read through the fragment and closes the popup.
 */
package com.ixrofen.client.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class InfoCenterActivity extends AiFaBaseActivity {

	private InfoCenterFragment infoCenterFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("消息中心");
		infoCenterFragment = new InfoCenterFragment();
		setFragmentView(infoCenterFragment);
		ImageView rightImage = getTitleBar().getRightImage();
		ViewGroup.LayoutParams params = rightImage.getLayoutParams();
		// Wrap-content sizing lets the menu icon appear at its drawable's own size.
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		rightImage.setLayoutParams(params);
		rightImage.setBackgroundResource(R.drawable.message_center_menu);
		// Kept in a field so that the click listener and creatPopupWindow reuse this single
		// inflated menu.
		view = LayoutInflater.from(this).inflate(
				R.layout.aifa_message_menu_layout, null);
		LinearLayout menu = (LinearLayout) view.findViewById(R.id.menu);
		getTitleBar().getRightLayout().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						creatPopupWindow(view, getTitleBar().getTitleLayout());
					}
				});

		menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				infoCenterFragment.updateMessageAlreadyRead();
				// popupWindow is non-null here because the menu can only be tapped after
				// creatPopupWindow has created and shown it.
				popupWindow.dismiss();
			}
		});

	}

	private PopupWindow popupWindow;

	private View view;

	private void creatPopupWindow(View addView, View blindView) {
		// The popup is built once, on first use; later calls reuse it and only reset its
		// background, content and position.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
		}
		// A background drawable lets PopupWindow handle outside touches and dismiss itself.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setContentView(addView);
		// Anchored below the title view and shifted right by the title's full width, with no
		// vertical offset.
		popupWindow.showAsDropDown(findViewById(R.id.aifabaseactivitylayout_title), findViewById(R.id.aifabaseactivitylayout_title).getWidth(), 0);
	}
}
