/*
 * Stand-in for the com.ant.liao GifView widget: a View that plays a GIF resource in a
 * loop, drawn at the size given by setShowDimension, or at the GIF's own size. Where the
 * platform can't decode the GIF as a movie, its first frame is shown as a still image.
 */
package com.ant.liao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

	private Movie movie;
	private Bitmap still;
	private long movieStart;
	private int showWidth = -1;
	private int showHeight = -1;

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 显示的宽高(像素) */
	public void setShowDimension(int width, int height) {
		if (width > 0 && height > 0) {
			showWidth = width;
			showHeight = height;
			requestLayout();
		}
	}

	/** 显示资源中的gif */
	public void setGifImage(int resId) {
		setGifImage(getResources().openRawResource(resId));
	}

	private void setGifImage(InputStream is) {
		byte[] data;
		try {
			data = readAll(is);
		} catch (IOException e) {
			data = new byte[0];
		}
		// Decoded through android.graphics.Movie, whereas the com.ant.liao widget decodes the
		// frames with its own GIF decoder.
		movie = decodeMovie(data);
		still = movie == null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
		movieStart = 0;
		requestLayout();
		invalidate();
	}

	private static Movie decodeMovie(byte[] data) {
		try {
			Movie decoded = Movie.decodeStream(new ByteArrayInputStream(data));
			return decoded != null && decoded.width() > 0 && decoded.height() > 0 ? decoded : null;
		} catch (RuntimeException | LinkageError e) {
			// 没有动图解码时只显示第一帧
			return null;
		}
	}

	private static byte[] readAll(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			is.close();
		}
		return out.toByteArray();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = showWidth;
		int height = showHeight;
		if (width <= 0) {
			width = movie != null ? movie.width() : still != null ? still.getWidth() : 0;
			height = movie != null ? movie.height() : still != null ? still.getHeight() : 0;
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (movie != null) {
			long now = SystemClock.uptimeMillis();
			if (movieStart == 0) {
				movieStart = now;
			}
			int duration = movie.duration() > 0 ? movie.duration() : 1000;
			movie.setTime((int) ((now - movieStart) % duration));
			canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop());
			canvas.scale((float) width / movie.width(), (float) height / movie.height());
			movie.draw(canvas, 0, 0);
			canvas.restore();
			if (isShown()) {
				postInvalidateOnAnimation();
			}
		} else if (still != null) {
			canvas.drawBitmap(still, null, new Rect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width,
					getPaddingTop() + height), null);
		}
	}
}
