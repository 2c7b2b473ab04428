/*
 * Runs a full-screen camera: a MySurfaceView preview fills a container, and a shot decodes the
 * captured bytes into a rotated bitmap that replaces the preview. Confirming writes the photo into
 * the directory given by the "path" extra and registers it with the media store. Two of the
 * buttons change role: before a shot they toggle the flash and take the picture, after it they
 * confirm and retake, with their listeners swapped by showPicture and RePhotoListener. Volume keys
 * step the zoom level. initLayout must run before initListener, which must run before the camera
 * status listener is attached.
 */
package com.ixrofen.client.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.view.MySurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends FragmentActivity {
	private ImageView sideChange, cameraShot, flashStatus, cancle;
	private MySurfaceView mySurface;
	private ImageView image;
	public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	private Bitmap bitmapResult;
	private byte[] byteResult;
	private CameraOnClickListener clickListener;
	private RePhotoListener rePhotoListener;
	private ConfirmListener confirmListener;
	private LinearLayout surfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The platform requires window features to be requested before setContentView adds any
		// content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aifa_camera);
		// PATH is static, so the value from the most recently created instance is shared;
		// getStringExtra gives null when the extra is absent.
		PATH = this.getIntent().getStringExtra("path");
		initLayout();
		initListener();
		// cameraListener is assigned only inside initListener, so this call must come after it or
		// a null listener would be passed.
		mySurface.setOnCameraStatusListener(cameraListener);
	}

	private MySurfaceView.OnCameraStatusListener cameraListener;

	private void initListener() {
		clickListener = new CameraOnClickListener();
		confirmListener = new ConfirmListener();
		rePhotoListener = new RePhotoListener();
		sideChange.setOnClickListener(clickListener);
		cameraShot.setOnClickListener(clickListener);
		flashStatus.setOnClickListener(clickListener);
		cancle.setOnClickListener(clickListener);
		cameraListener = new MySurfaceView.OnCameraStatusListener() {
			@Override
			public void onCameraStopped(byte[] data) {
				final byte[] b = data;
				// byteResult is encoded from the decoded bitmap before any rotation, so it keeps
				// the sensor orientation, while bitmapResult is replaced by the rotated copy.
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
				bitmapResult = bitmap;
				byteResult = Bitmap2Bytes(bitmapResult);
				// Camera ID 0 is rotated 90 degrees, ID 1 is flipped and rotated -90 degrees, and
				// any other ID keeps the unrotated bitmap.
				if (mySurface.getCameraID() == 0) {
					bitmapResult = adjustPhotoRotation(bitmap, 90, false);
				}
				if (mySurface.getCameraID() == 1) {
					bitmapResult = adjustPhotoRotation(bitmap, -90, true);
				}
				showPicture(bitmapResult);
			}

			@Override
			public void onAutoFocus(boolean success) {
			}
		};
	}

	private void initLayout() {
		sideChange = (ImageView) findViewById(R.id.camera_side_change);
		cameraShot = (ImageView) findViewById(R.id.camera_shot);
		flashStatus = (ImageView) findViewById(R.id.camera_flash);
		cancle = (ImageView) findViewById(R.id.camera_cancle);
		surfaceView = (LinearLayout) findViewById(R.id.camera_surface_view);
		mySurface = new MySurfaceView(this);
		image = new ImageView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mySurface.setLayoutParams(params);
		surfaceView.addView(mySurface);
	}

	private class CameraOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.camera_side_change:
				mySurface.changeCameraSide();
				// The zoom counter restarts at level zero after a switch, so volume-key steps
				// start again from the new camera's base level.
				zoomValue = 0;
				break;
			case R.id.camera_shot:
				mySurface.takePicture();
				// Unbinding the shot button blocks a second takePicture until showPicture binds
				// this button to the retake listener.
				cameraShot.setOnClickListener(null);
				break;
			case R.id.camera_flash:
				changeFlashMode();
				break;
			case R.id.camera_cancle:
				finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Shows bitmapResult in place of the preview and turns the flash button into confirm and the
	 * shot button into retake; the side-change button stays hidden while a photo is shown.
	 */
	private void showPicture(Bitmap bitmap) {
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(bitmapResult);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.CENTER;
		image.setLayoutParams(params);
		surfaceView.removeView(mySurface);
		surfaceView.addView(image);
		flashStatus.setBackgroundResource(R.drawable.button_camera_confirm);
		flashStatus.setOnClickListener(confirmListener);
		cameraShot.setBackgroundResource(R.drawable.button_camera_re_photo);
		cameraShot.setOnClickListener(rePhotoListener);
		sideChange.setVisibility(View.GONE);
	}

	// Set the pattern of the Flash
	private int FLASH_MODE = 0;

	/**
	 * FLASH_MODE records the last mode applied (0 at start or auto, 1 on, 2 off), and each click
	 * applies the next one, so three clicks from the start give on, off, then auto.
	 */
	private void changeFlashMode() {
		switch (FLASH_MODE) {
		case 0:
			mySurface.turnOnFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_open);
			FLASH_MODE = 1;
			break;
		case 1:
			mySurface.turnOffFlash();
			flashStatus
					.setBackgroundResource(R.drawable.camera_flashlight_close);
			FLASH_MODE = 2;
			break;
		case 2:
			mySurface.turnAutoFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_auto);
			FLASH_MODE = 0;
			break;
		}
	}

	/**
	 * Puts the preview back and rebinds both buttons to clickListener, restoring their preview
	 * icons.
	 */
	private class RePhotoListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			surfaceView.removeView(image);
			surfaceView.addView(mySurface);
			sideChange.setVisibility(View.VISIBLE);
			flashStatus
					.setBackgroundResource(R.drawable.camera_flashlight_auto);
			flashStatus.setOnClickListener(clickListener);
			cameraShot.setBackgroundResource(R.drawable.button_camera_shot);
			cameraShot.setOnClickListener(clickListener);
		}
	}

	/**
	 * Saves the photo and returns the launching intent unchanged, with RESULT_OK only when the
	 * media-store insert returned a Uri.
	 */
	private class ConfirmListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			long dateTaken = System.currentTimeMillis();
			Uri uri = insertImage(getContentResolver(), filename, dateTaken,
					PATH, filename, bitmapResult, byteResult);
			Intent intent = CameraActivity.this.getIntent();
			setResult(uri != null ? RESULT_OK : RESULT_CANCELED, intent);
			finish();
		}
	}

	/**
	 * Volume keys are always consumed, even when setZoom refuses, so they never change the volume
	 * here; zoomValue moves only when setZoom returns true, so it follows the last accepted level.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (mySurface.setZoom(zoomValue + 1))
				zoomValue++;
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (mySurface.setZoom(zoomValue - 1))
				zoomValue--;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private int zoomValue = 0;
	public static String PATH = "null";

	/**
	 * The leading slash lets directory + filename form a path without adding a separator, e.g.
	 * directory "/sdcard/x" gives "/sdcard/x/aifaImage.jpg".
	 */
	public String filename = "/aifaImage.jpg";

	/**
	 * Creates the directory, replaces any existing file, and writes a quality-75 JPEG from source,
	 * or else the raw jpegData bytes. It returns null on an I/O failure; otherwise it returns the
	 * Uri from inserting a row with title, display name, time taken, MIME type and file path.
	 */
	private Uri insertImage(ContentResolver cr, String name, long dateTaken,
			String directory, String filename, Bitmap source, byte[] jpegData) {
		OutputStream outputStream = null;
		String filePath = directory + filename;
		try {
			File dir = new File(directory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(directory, filename);
			// createNewFile returns false for an existing file, so the old photo is deleted first
			// to let the new one be written.
			if (file.exists()) {
				file.delete();
			}
			if (file.createNewFile()) {
				outputStream = new FileOutputStream(file);
				if (source != null) {
					source.compress(Bitmap.CompressFormat.JPEG, 75,
							outputStream);
				} else {
					outputStream.write(jpegData);
				}
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			return null;
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Throwable t) {
				}
			}
		}
		ContentValues values = new ContentValues(7);
		values.put(MediaStore.Images.ImageColumns.TITLE, name);
		values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, filename);
		values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
		values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
		values.put(MediaStore.Images.ImageColumns.DATA, filePath);
		return cr.insert(IMAGE_URI, values);
	}

	/**
	 * The flip is added before the rotation, so it is applied first. For plus or minus 90 degrees
	 * createBitmap swaps the dimensions, e.g. 640x480 becomes 480x640, and the result is then
	 * copied into a new ARGB_8888 bitmap of the same size.
	 */
	private Bitmap adjustPhotoRotation(Bitmap bm, int orientationDegree,
			Boolean flag) {
		int bm_width = bm.getWidth();
		int bm_height = bm.getHeight();
		Matrix matrix = new Matrix();
		if (flag) {
			matrix.postScale(1f, -1f);
		}
		matrix.postRotate(orientationDegree);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm_width,
				bm_height, matrix, true);
		Bitmap tem = Bitmap.createBitmap(resizedBitmap.getWidth(),
				resizedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tem);
		canvas.drawBitmap(resizedBitmap, new Rect(0, 0,
				resizedBitmap.getWidth(), resizedBitmap.getHeight()),
				new Rect(0, 0, resizedBitmap.getWidth(),
						resizedBitmap.getHeight()), null);
		return tem;
	}


	/**
	 * PNG is lossless, and Android ignores the quality argument for it.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	protected void onDestroy() {
		// Recycling frees the pixel memory, and the isRecycled check avoids recycling the same
		// bitmap twice.
		if (bitmapResult != null && !bitmapResult.isRecycled()) {
			bitmapResult.recycle();
		}
		super.onDestroy();
	}
}
