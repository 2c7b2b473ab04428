/*
 * Inflates the about page and fills in the installed app's version name, which it reads from the
 * package manager at view creation.
 */
package com.ixrofen.client.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 关于爱法: the app's name, its installed version and a short introduction.
 */
public class AboutAiFaFragment extends AiFabaseFragment {
	@ViewInject(R.id.about_version)
	private TextView versionText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_about_fragment_layout, container, false);
		// Injection needs the inflated view; it fills versionText, which the steps below use.
		ViewUtils.inject(this, fragmentView);
		String versionName = null;
		try {
			// Flag 0 asks for no extra package details, since only versionName is read. If the
			// lookup throws, versionName stays null and the line is hidden below.
			versionName = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Without a version name in the manifest the line is hidden rather than showing "null".
		if (versionName == null) {
			versionText.setVisibility(View.GONE);
		} else {
			// For example, versionName "2.1" shows as "版本 2.1".
			versionText.setText("版本 " + versionName);
		}
		return fragmentView;
	}
}
