/*
 * Presents rows of lawyer-related tools, each opening another activity or web page when tapped.
 * The layout is inflated and its views injected by xUtils, after which initView sizes the rows and
 * icons from the measured height of the nearby-lawyer row. The @OnClick handlers check global
 * state in StaticConstant. Several require user info to be present and send the user to
 * RegisterActivity otherwise, and some need the app settings loaded and request them instead of
 * navigating when they are missing. Most handlers also record a discover-item click event through
 * UtilUMStat.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MainFindFragmentNew extends AiFabaseFragment {

	@ViewInject(R.id.image_find_lawyer)
	private ImageView image_find_lawyer;
	@ViewInject(R.id.image_find_calculator)
	private ImageView image_find_calculator;
	@ViewInject(R.id.image_find_susong)
	private ImageView image_find_susong;
	@ViewInject(R.id.image_download_wenshu)
	private ImageView image_download_wenshu;
	@ViewInject(R.id.image_legalaid)
	private ImageView image_legalaid;
	@ViewInject(R.id.image_preservation)
	private ImageView image_preservation;
	@ViewInject(R.id.image_leaderboard)
	private ImageView image_leaderboard;
	@ViewInject(R.id.image_zhaopin)
	private ImageView image_zhaopin;
	@ViewInject(R.id.nearby_lawyer)
	private LinearLayout nearby_lawyer;// 附近律师
	@ViewInject(R.id.calculator)
	private LinearLayout calculator;// 算费器
	@ViewInject(R.id.susong_calculator)
	private LinearLayout susong_calculator;// 诉讼费算费器
	@ViewInject(R.id.wenshu_download)
	private LinearLayout wenshu_download;// 文书下载
	@ViewInject(R.id.legalaid)
	private LinearLayout legalaid;// 法律援助
	@ViewInject(R.id.ll_preservation)
	private LinearLayout ll_preservation;// 保全
	@ViewInject(R.id.ll_leaderboard)
	private LinearLayout ll_leaderboard;
	@ViewInject(R.id.lawyer_letter)
	private LinearLayout lawyer_letter;
	/**
	 * Height in pixels of the nearby-lawyer row; it is set only when the posted runnable in
	 * initView runs and stays 0 before that.
	 */
	private int height;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_main_find_new2,
				container, false);
		ViewUtils.inject(this, fragmentView);
		// Must follow inject, since initView uses the injected views.
		initView();

		return fragmentView;
	}

	/**
	 * 设置图片大小
	 */
	private void initView() {
		// Posting defers the work until the view has been laid out, when getHeight returns a real
		// size instead of 0.
		nearby_lawyer.post(new Runnable() {
			@Override
			public void run() {
				height = nearby_lawyer.getHeight();
				// Each row gets a left padding of half that height; a 100 px row gets 50 px.
				MainFindFragmentNew.this.nearby_lawyer.setPadding(height / 2,
						0, 0, 0);
				MainFindFragmentNew.this.ll_leaderboard.setPadding(height / 2,
						0, 0, 0);
				MainFindFragmentNew.this.lawyer_letter.setPadding(height / 2, 0,
						0, 0);
				MainFindFragmentNew.this.wenshu_download.setPadding(height / 2,
						0, 0, 0);
				MainFindFragmentNew.this.calculator.setPadding(height / 2, 0, 0,
						0);
				MainFindFragmentNew.this.susong_calculator.setPadding(
						height / 2, 0, 0, 0);
				MainFindFragmentNew.this.legalaid.setPadding(height / 2, 0, 0,
						0);
				MainFindFragmentNew.this.ll_preservation
						.setPadding(height / 2, 0, 0, 0);

				// Icons are squares of half the row height with a right margin of three fifths of
				// that side, computed in integers. A 100 px row gives 50x50 icons and a 30 px
				// margin, and a 99 px row gives 49x49 icons and (49/5)*3 = 27.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						height / 2, height / 2);
				params.setMargins(0, 0, ((height / 2) / 5) * 3, 0);
				// The same params object is shared by all eight images.
				image_find_lawyer.setLayoutParams(params);
				image_leaderboard.setLayoutParams(params);
				image_zhaopin.setLayoutParams(params);
				image_download_wenshu.setLayoutParams(params);
				image_find_calculator.setLayoutParams(params);
				image_find_susong.setLayoutParams(params);
				image_legalaid.setLayoutParams(params);
				image_preservation.setLayoutParams(params);

			}
		});
	}

	/**
	 * 附近律师
	 */
	@OnClick(R.id.nearby_lawyer)
	private void nearbyLawyer(View v) {
		toOtherActivity(NearybyLawyerActivity.class, null);
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "附近律师");
	}

	/**
	 * 律师排行
	 */
	@OnClick(R.id.ll_leaderboard)
	private void leaderboard(View v) {
		// With the settings and their rank list loaded, this opens the ranking; otherwise this tap
		// only asks for the settings and navigates nowhere.
		if (StaticConstant.appSetResult != null
				&& StaticConstant.appSetResult.getRankNavList() != null) {
			toOtherActivity(LawyerTOPActivity.class, null);
		} else {
			StaticConstant.getInstance().getAppSet();
		}
	}

	/**
	 * 扶老人（功能未开放）
	 */
	@OnClick(R.id.ll_fulao)
	private void fulaoren(View v) {
		// The ll_fulao row has no injected field; the handler is bound by its id only.
		showToast("此功能我们的工程师正在连夜开发中，敬请期待。");
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "我要扶老人");
	}

	/**
	 * 代发律师函
	 */
	@OnClick(R.id.lawyer_letter)
	private void lawyer_letter(View v) {
		toOtherActivity(LawyerLetterActivity.class, null);
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "代发律师函");
	}

	@OnClick(R.id.ll_preservation)
	private void llPreservation(View v) {
		// When user info is present this opens PreservationActivity, otherwise RegisterActivity.
		// Unlike the other handlers, it records no statistics event.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			toOtherActivity(PreservationActivity.class, null);
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}

	}

	/**
	 * 文书下载
	 */
	@OnClick(R.id.wenshu_download)
	private void wenshu_download(View v) {
		toOtherActivity(LawWritActivity.class, null);
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "合同文书下载");

	}

	/**
	 * 申请法律援助
	 */
	@OnClick(R.id.legalaid)
	private void legalaid(View v) {
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			// Like the leaderboard handler, this only asks StaticConstant to load the app
			// settings while they are not loaded yet.
			if (StaticConstant.appSetResult == null) {
				StaticConstant.getInstance().getAppSet();
			} else {
				// The aid URL from the settings gets product, user id and device id appended as
				// query parameters, and it opens in ShowH5Activity under the "url" extra.
				String linkID = StaticConstant.appSetResult.getAid_url() + "&product="
						+ AppData.PRODUCT + "&user_id="
						+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id()
						+ "&imei=" + AppUtil.getDeviceId(mContext);
				Intent intent=new Intent(mContext, ShowH5Activity.class);
				intent.putExtra("url", linkID);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
						R.anim.aifa_push_no_anim);
			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
		// The event is recorded on every path, including the register redirect and the settings
		// request.
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "申请法律援助");

	}

	/**
	 * 算费器
	 */
	@OnClick(R.id.calculator)
	private void calculator(View v) {
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			// The fee-calculator URL comes from StaticConstant by key, with product and user id
			// appended. It is passed to NewsInfoActivity wrapped in a NewsVO under the "NewsVO"
			// key, with the title as subheading and the URL as content.
			String linkID = StaticConstant.getUrl("URL_CALCULATE_FEE")
					+ "&product=" + AppData.PRODUCT + "&user_id="
					+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
			String title = "律师费计算器";
			if (!StrUtil.isEmpty(linkID) && !StrUtil.isEmpty(title)) {
				NewsVO tempVo = new NewsVO();
				tempVo.setSubheading(title);
				tempVo.setContent(linkID);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", tempVo);
				toOtherActivity(NewsInfoActivity.class, bundle);
			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");

	}

	/**
	 * 诉讼计算器
	 */
	@OnClick(R.id.susong_calculator)
	private void susongCalculator(View v) {
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			// Same flow as calculator, with the lawsuit URL key and its own title; the statistics
			// label is the same one the fee calculator records.
			String linkID = StaticConstant.getUrl("URL_LAWSUIT") + "&product="
					+ AppData.PRODUCT + "&user_id="
					+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
			String title = "诉讼费计算器";
			if (!StrUtil.isEmpty(linkID) && !StrUtil.isEmpty(title)) {
				NewsVO tempVo = new NewsVO();
				tempVo.setSubheading(title);
				tempVo.setContent(linkID);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", tempVo);
				toOtherActivity(NewsInfoActivity.class, bundle);
			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");

	}

}
