/*
 * Offers a fragment two ways to get a header image: picking from the gallery or opening
 * CameraActivity. Each choice starts an activity for result from the fragment, so the result
 * reaches the fragment's onActivityResult. The gallery uses request code 1 and the camera uses 2,
 * and both close the dialog afterwards.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.CameraActivity;

public class ImageDialog extends Dialog implements android.view.View.OnClickListener {
	private AiFabaseFragment fragment;
	private RelativeLayout pic, camera;

	public ImageDialog(AiFabaseFragment fragment) {
		super(fragment.getActivity(), R.style.DefaultDialog);
		setContentView(R.layout.aifa_dialog_header_image);
		setCanceledOnTouchOutside(true);
		this.fragment = fragment;
		init();
	}

	private void init() {
		pic = (RelativeLayout) findViewById(R.id.mine_headimg_dialog_pic);
		camera = (RelativeLayout) findViewById(R.id.mine_headimg_dialog_camera);
		pic.setOnClickListener(this);
		camera.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mine_headimg_dialog_pic:
				Intent picIntent = new Intent(Intent.ACTION_PICK, null);
				picIntent.setDataAndType(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				// Request code 1 lets the fragment tell a gallery result apart from the camera
				// result, which uses code 2.
				fragment.startActivityForResult(picIntent, 1);
				dismiss();
				break;
			case R.id.mine_headimg_dialog_camera:
				Intent cameraIntent = new Intent();
				cameraIntent.setClass(fragment.getActivity(),
						CameraActivity.class);
				// CameraActivity receives the external storage root as its "path" extra.
				cameraIntent.putExtra("path", Environment
						.getExternalStorageDirectory().getAbsolutePath());
				fragment.startActivityForResult(cameraIntent, 2);
				dismiss();
				break;
			default:
				break;
		}
	}
}
