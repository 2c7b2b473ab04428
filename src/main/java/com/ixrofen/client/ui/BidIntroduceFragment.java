/*
 * Shows the tender introduction screen: a horizontal row of step items built from one resource
 * string split on "-", a banner sized from the screen width, a tall picture scaled to a fixed
 * ratio, and buttons to call customer service or to start publishing a tender. The view is built
 * and filled once in onCreateView. getData resizes the tall picture and records a behavior log
 * entry. Publishing is started for a result, and a successful result also closes the host activity
 * with RESULT_OK.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.ItemView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 招标介绍
 * 
 *
 */
public class BidIntroduceFragment extends AiFabaseFragment{
	@ViewInject(R.id.mHScroll)
	private HorizontalScrollView mHScrollView;
	@ViewInject(R.id.mLinearlayou)
	private LinearLayout mLinearlayou;
	private BitmapUtils bitmapUtils;
	/**
	 * Width of each step item, one fifth of the screen width, so five items span the screen width.
	 */
	private int mItemWith;//条目宽度
	@ViewInject(R.id.img)
	private ImageView img;//顶部图片摆放
	@ViewInject(R.id.img2)
	private ImageView img2;
	@ViewInject(R.id.view2)
	private View view2;
	
	/**
	 * Step texts from splitting the resource string; its length sets how many items are added to
	 * the row.
	 */
	private String[] textArr;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated, injected and filled only on the first call, so the step row and
		// banner are built once and later calls reuse them.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(
					R.layout.aifa_bidintroduce_fragment_layout, container,
					false);
			ViewUtils.inject(this, fragmentView);
			initDate();
			baseHandler.sendEmptyMessageAtTime(6,updateTime);
		}
		// A reused view may still be attached to the container from an earlier pass, and a view
		// can have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	} 
	@Override
	public void getData() {
		super.getData();
		// Resizes the tall picture, then logs the "bid_before" behavior through the shared request
		// helper with this fragment as the callback.
		initView();
		UserBehaviorParam userBehaviorParam = new UserBehaviorParam();
		userBehaviorParam.setBehavior("bid_before");
		requestData("URL_INSERT_USER_BEHAVIOR_LOG", userBehaviorParam, BaseResult.class, this,
				false, null);
	}
	//动态设置
	private void initView() {
		// Scales from a 720-pixel-wide design so the height keeps the 2097/720 ratio; for example,
		// a width of 1080 gives bili 1.5 and a height of (int)3145.5 = 3145.
		double bili = (double)diaplayWidth/(double)720;
		int height = (int)(2097*bili);
		RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) img2.getLayoutParams();
		layoutParams.width = diaplayWidth;
		layoutParams.height = height;
		img2.setLayoutParams(layoutParams);
	}
	private void initDate() {
		// For example, a 1080-pixel screen gives items 216 pixels wide.
		mItemWith = (int) (diaplayWidth/5);
		//按"-"拆分出各条目文字
		String text = getActivity().getResources().getString(R.string.push_bid_putong_fenxian_qita);
		textArr = text.split("-");
		//定义条目的宽高（决定item大小）
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWith,LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < textArr.length ; i++) {
			ItemView itemView = new ItemView(getActivity());
			// Only the last item is flagged as the end; for example, "a-b-c" gives three items and
			// flags only the third.
			if(i == textArr.length-1)
				itemView.setIsEdn(true);
			itemView.setContent(textArr[i], i);
			mLinearlayou.addView(itemView, i, params);
		}
		initImg();
	}
	
	/**
	 * 动态设置背景图片
	 */
	private void initImg(){
		// With no cached init settings the banner keeps its layout defaults; an empty banner URL
		// hides both the banner and view2.
		if(StaticConstant.bidInitSetResult!=null){
			final BidInitSetResult bidInitSetResult=StaticConstant.bidInitSetResult;
			String url=bidInitSetResult.getBanner_img_url();
			if(StrUtil.isEmpty(url)){
				img.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
			}else{
				// Banner height is 2/9 of the width; for example, 1080 wide gives 240.
				int height=(int)((double)diaplayWidth/(double)9*2);
				android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
				layoutParams.width = diaplayWidth;
				layoutParams.height = height;
				img.setLayoutParams(layoutParams);
				// The bitmap helper is taken from the application on first use and then kept.
				if (bitmapUtils == null) {
					bitmapUtils = AiFaApplication.getBitmapUtils();
				}
				bitmapUtils.display(img, url);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The link URL is read when the banner is tapped; if it is empty, the tap
						// does nothing.
						String url=bidInitSetResult.getBanner_url();
						if(!StrUtil.isEmpty(url)){
							Intent intent=new Intent(mContext, ShowH5Activity.class);
							intent.putExtra("url", url);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
						}
					}
				});
			}
		}
	}
	
	@OnClick(R.id.kefu)
	private void kefu(View arg0){
		MyDialog myDialog=new MyDialog(mContext){

			@Override
			public void middleOnclick() {
				
			}

			@Override
			public void initData(TextView contentText, TextView ensureBt, TextView middleBt, TextView cancleBt) {
				// Confirm starts a call intent to the service number; cancel and the middle button
				// add nothing beyond the dialog's own handling.
				contentText.setText(BidIntroduceFragment.this.getResources().getString(R.string.dialog_call_desc));
				ensureBt.setText("呼叫");
				cancleBt.setText("取消");
			}

			@Override
			public void ensureOnclick() {
				Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));  
				BidIntroduceFragment.this.startActivity(intent);  
			}

			@Override
			public void cancleOnclick() {
				
			}
		};
		myDialog.showDialog(true, 2);
	}
	
	@OnClick(R.id.pub_bid)
	private void pub_bid(View arg0){
		// Request code 1 is the code onActivityResult checks; the "type" extra carries "push_bid"
		// to PushBidActivity.
		Bundle bundle=new Bundle();
		bundle.putString("type", "push_bid");
		Intent intent=new Intent(getActivity(), PushBidActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK return from the publish screen also ends the host activity, passing RESULT_OK
		// upward; any other result leaves it open.
		if(requestCode==1){
			if(resultCode==getActivity().RESULT_OK){
				getActivity().setResult(getActivity().RESULT_OK, new Intent());
				getActivity().finish();
			}
		}
	}
}
