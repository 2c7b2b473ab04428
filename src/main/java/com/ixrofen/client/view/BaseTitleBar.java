/*
 * Custom title bar that inflates a fixed layout into itself and exposes its left, centre and right
 * child views. Both constructors call ininTitleBar, which must run before any other method because
 * every setter dereferences the views it looks up. The left and right slots each hold an image and
 * a text, and the setters show one of them at a time. The last resource, drawable and click
 * listener given are kept in fields for the getters. The plain set methods only swap the stored
 * references, so later calls act on the new view without changing the inflated hierarchy.
 */
package com.ixrofen.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;

public class BaseTitleBar extends LinearLayout {

	private TextView info_pot;
	
	private FrameLayout lefrLayout;
	private ImageView leftImage;
	private ImageView dianhua;
	private TextView leftText;
	private OnClickListener leftLayoutClickListener;
	/**
	 * Last drawable and resource id passed to the left image setters. Each setter updates only its
	 * own field, so after setTitleBarLeftBackground(r) then setTitleBarLeftBackgroundDrawable(d)
	 * the bar shows d while getLeftBackgroundSrc still returns r.
	 */
	private Drawable leftBackgroundDrawable;
	private int leftBackgroundSrc;

	private TextView titleText;

	private LinearLayout pageMarkLayout;

	private FrameLayout rightLayout;
	private ImageView rightImage;
	private TextView rightText;
	private OnClickListener rightLayoutClickListener;
	private Drawable rightBackgroundDrawable;
	
	private RelativeLayout rightRelaLayout;
	private ImageView imgRight1;
	private ImageView imgRight2;
	
	private PopupWindow popupWindow;
	
	public ImageView getImgRight1() {
		return imgRight1;
	}

	public void setImgRight1(ImageView imgRight1) {
		this.imgRight1 = imgRight1;
	}

	public ImageView getImgRight2() {
		return imgRight2;
	}

	public void setImgRight2(ImageView imgRight2) {
		this.imgRight2 = imgRight2;
	}

	public RelativeLayout getRightRelaLayout() {
		return rightRelaLayout;
	}

	public void setRightRelaLayout(RelativeLayout rightRelaLayout) {
		this.rightRelaLayout = rightRelaLayout;
	}

	/**
	 * Right-side counterpart of leftBackgroundSrc; it stays 0 until setTitleBarRightBackground
	 * runs.
	 */
	private int rightBackgroundSrc;
	private RelativeLayout titleLayout;
	private Activity mActivity;

	/**
	 * Id that ininTitleBar gives the bar itself; every instance gets the same value 1, so a lookup
	 * by this id returns the first bar found in a hierarchy.
	 */
	public int mAbTitleBarID = 1;
	public LayoutInflater mInflater;
	
	public FrameLayout getLefrLayout() {
		return lefrLayout;
	}

	public void setLefrLayout(FrameLayout lefrLayout) {
		this.lefrLayout = lefrLayout;
	}

	public ImageView getLeftImage() {
		return leftImage;
	}
	
	public ImageView getDianhuaImage() {
		return dianhua;
	}

	public void setLeftImage(ImageView leftImage) {
		this.leftImage = leftImage;
	}

	public TextView getLeftText() {
		return leftText;
	}
	
	public TextView getInfo_pot() {
		return info_pot;
	}

	public void setLeftText(TextView leftText) {
		this.leftText = leftText;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public void setTitleText(TextView titleText) {
		this.titleText = titleText;
	}

	public ImageView getRightImage() {
		return rightImage;
	}

	public void setRightImage(ImageView rightImage) {
		this.rightImage = rightImage;
	}

	public TextView getRightText() {
		return rightText;
	}

	public void setRightText(TextView rightText) {
		this.rightText = rightText;
	}

	public FrameLayout getRightLayout() {
		return rightLayout;
	}

	public void setRightLayout(FrameLayout rightLayout) {
		this.rightLayout = rightLayout;
	}

	public BaseTitleBar(Context context) {
		super(context);
		ininTitleBar(context);

	}

	/**
	 * Used when the bar is inflated from XML, and like the other constructor it builds the
	 * children through ininTitleBar.
	 */
	public BaseTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ininTitleBar(context);

	}


	public void ininTitleBar(Context context) {
		// The cast requires an Activity context; any other Context, such as the application
		// context, throws ClassCastException here.
		mActivity = (Activity) context;
		setOrientation(LinearLayout.HORIZONTAL);
		setId(mAbTitleBarID);
		// Inflating with this as root attaches the layout's views under the bar and returns the
		// bar itself. So titleBarView.findViewById and the plain findViewById calls below search
		// the same tree.
		mInflater = LayoutInflater.from(context);
		View titleBarView = mInflater.inflate(R.layout.aifa_base_title_layout,
				this);

		titleLayout = (RelativeLayout) titleBarView
				.findViewById(R.id.rl_activity_title);
		// Each lookup returns null if the layout lacks the id, and the setters that use that view
		// would then throw NullPointerException.
		lefrLayout = (FrameLayout) findViewById(R.id.fl_activity_title_left);
		leftImage = (ImageView) findViewById(R.id.iv_activity_title_left);
		dianhua = (ImageView) findViewById(R.id.dianhua);
		leftText = (TextView) findViewById(R.id.tv_activity_title_left);

		info_pot = (TextView) findViewById(R.id.info_pot);
		
		titleText = (TextView) findViewById(R.id.tv_activity_title);
		pageMarkLayout = (LinearLayout) findViewById(R.id.ll_activity_title_center_indexlayout);
		rightLayout = (FrameLayout) findViewById(R.id.fl_activity_title_right);
		rightImage = (ImageView) findViewById(R.id.iv_activity_title_right);
		rightText = (TextView) findViewById(R.id.tv_activity_title_right);
		
		rightRelaLayout = (RelativeLayout) findViewById(R.id.right_rela);
		imgRight1 = (ImageView) findViewById(R.id.img_right1);
		imgRight2 = (ImageView) findViewById(R.id.img_right2);
	}

	/**
	 * @Title: setTitleBarBackground
	 * @Description: 设置背景
	 * @return void
	 */
	public void setTitleBarBackground(int resid) {
		titleLayout.setBackgroundResource(resid);
	}

	/**
	 * @Title: setTitleBarBackgroundDrawable
	 * @Description: 设置背景
	 * @return void
	 */
	public void setTitleBarBackgroundDrawable(Drawable background) {
		titleLayout.setBackgroundDrawable(background);
	}

	/**
	 * @Title: setTitleBarBackgroundColor
	 * @Description: 设置背景颜色
	 * @return void
	 */
	public void setTitleBarBackgroundColor(int Color) {
		titleLayout.setBackgroundColor(Color);
	}

	/**
	 * @Title: setTitleBarText
	 * @Description: 设置标题文字
	 * @return void
	 */
	public void setTitleBarText(String titleText) {
		this.titleText.setText(titleText);
	}

	/**
	 * @Title: setTitleBarLeftBackground
	 * @Description: 设置左侧按钮
	 * @return void
	 */
	public void setTitleBarLeftBackground(int resid) {
		// The text is made INVISIBLE rather than GONE, so it keeps its space in the row while the
		// image shows.
		leftBackgroundSrc = resid;
		leftImage.setImageResource(resid);
		leftImage.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.INVISIBLE);
	}

	/**
	 * @Title: setTitleBarLeftBackgroundDrawable
	 * @Description: 设置左侧按钮
	 * @return void
	 */
	public void setTitleBarLeftBackgroundDrawable(Drawable background) {
		leftBackgroundDrawable = background;
		leftImage.setImageDrawable(background);
		leftImage.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.INVISIBLE);
	}

	/**
	 * @Title: setTitleBarLeftText
	 * @Description: 设置左侧文字
	 * @return void
	 */
	public void setTitleBarLeftText(String leftText) {
		this.leftText.setText(leftText);
		this.leftText.setVisibility(View.VISIBLE);
		// Mirrors the image setters: the image keeps its space but is hidden while the text shows.
		leftImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * @Title: setTitleBarRightBackground
	 * @Description: 设置右侧按钮
	 * @return void
	 */
	public void setTitleBarRightBackground(int resid) {
		rightBackgroundSrc = resid;
		rightImage.setImageResource(resid);
		rightImage.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.INVISIBLE);
	}

	/**
	 * @Title: setTitleBarRightBackgroundDrawable
	 * @Description: 设置右侧按钮
	 * @return void
	 */
	public void setTitleBarRightBackgroundDrawable(Drawable background) {
		rightBackgroundDrawable = background;
		rightImage.setImageDrawable(background);
		rightImage.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.INVISIBLE);
	}

	/**
	 * @Title: setTitleBarRightText
	 * @Description: 设置右侧文字
	 * @return void
	 */
	public void setTitleBarRightText(String rightText) {
		this.rightText.setText(rightText);
		this.rightText.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * The listener goes on the whole left frame, not only its image, and is stored so
	 * getLeftLayoutClickListener can return it; passing null removes it.
	 */
	public void setTitleBarLeftClcik(OnClickListener onclickListener) {
		lefrLayout.setOnClickListener(onclickListener);
		leftLayoutClickListener = onclickListener;
	}

	public void setTitleBarRightClcik(OnClickListener onclickListener) {
		rightLayout.setOnClickListener(onclickListener);
		rightLayoutClickListener = onclickListener;
	}
	
	public void showWindow(View parent, View view, boolean isUpward) {
	}

	public View.OnClickListener getLeftLayoutClickListener() {
		return leftLayoutClickListener;
	}

	public View.OnClickListener getRightLayoutClickListener() {
		return rightLayoutClickListener;
	}

	public Drawable getLeftBackgroundDrawable() {
		return leftBackgroundDrawable;
	}

	public Drawable getRightBackgroundDrawable() {
		return rightBackgroundDrawable;
	}

	public int getRightBackgroundSrc() {
		return rightBackgroundSrc;
	}

	public int getLeftBackgroundSrc() {
		return leftBackgroundSrc;
	}

	public RelativeLayout getTitleLayout() {
		return titleLayout;
	}

	public void setTitleLayout(RelativeLayout titleLayout) {
		this.titleLayout = titleLayout;
	}

	public void setPageLayoutIndexCount(int count) {
	}

	public void setCurrentPageIndex(int index) {
	}

	/**
	 * Drops every child of the centre index row and hides the row while keeping its space.
	 */
	public void clearPageLayout() {
		pageMarkLayout.removeAllViews();
		pageMarkLayout.setVisibility(View.INVISIBLE);
	}

}
