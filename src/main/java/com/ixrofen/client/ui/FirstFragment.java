/*
 * Shows up to eight case-type tiles on the home page, each loading an image through the shared
 * BitmapUtils and opening a screen chosen by the tile's type. The view is inflated once and kept
 * in fragmentView; later onCreateView calls detach it from its old parent and return it again.
 * initView sizes the tiles from the display width and fills them from AppData.home_first_caselist,
 * or else from JSON cached on storage. Tapping a tile records a stat event and then routes by
 * type. For link, secret and preservation tiles, users without user info are sent to registration
 * instead.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrofen.base.vo.index.RecommendCaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.HomePageBtVO;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * The lint check is suppressed because the class declares a constructor that takes an argument.
 */
@SuppressLint("ValidFragment")
public class FirstFragment extends AiFabaseFragment {

	private int pageNum;

	private ArrayList<ImageView> imageViewList;
	@ViewInject(R.id.type1_hunyin)
	private ImageView type1_hunyin;
	@ViewInject(R.id.type2_jiaotong)
	private ImageView type2_jiaotong;
	@ViewInject(R.id.type3_jicheng)
	private ImageView type3_jicheng;
	@ViewInject(R.id.type4_xingshi)
	private ImageView type4_xingshi;
	@ViewInject(R.id.type5_laodong)
	private ImageView type5_laodong;
	@ViewInject(R.id.type6_xiaofei)
	private ImageView type6_xiaofei;
	@ViewInject(R.id.type7_fangwu)
	private ImageView type7_fangwu;
	@ViewInject(R.id.type8_zhaiquan)
	private ImageView type8_zhaiquan;
	private ViewGroup.LayoutParams layoutParams;

	private BitmapUtils bitmapUtils;
	private int[] defaultImages;

	public FirstFragment(){
		defaultImages = new int[8];
	}
	public FirstFragment(int position) {
		pageNum = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Inflation, injection and tile setup run only while no cached view exists.
		 if (fragmentView == null) {
			 bitmapUtils    = AiFaApplication.getInstance().getBitmapUtils();
			fragmentView = inflater.inflate(R.layout.fragment_first, container,
					 false);
			ViewUtils.inject(this, fragmentView);
			initView();
		}
		// A reused view may still be attached to its previous container, and Android rejects
		// adding a child that already has a parent.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	public void initView() {

		// The list order matches the tile ids, and initData assigns entry i of the case list to
		// tile i.
		imageViewList = new ArrayList<ImageView>();
		imageViewList.add(type1_hunyin);
		imageViewList.add(type2_jiaotong);
		imageViewList.add(type3_jicheng);
		imageViewList.add(type4_xingshi);
		imageViewList.add(type5_laodong);
		imageViewList.add(type6_xiaofei);
		imageViewList.add(type7_fangwu);
		imageViewList.add(type8_zhaiquan);

		// One LayoutParams object is shared by every tile. Width is a fifth of the display and
		// height keeps a 179:144 ratio. For example, a width of 1080 gives tiles 216 wide and
		// (int)(216/1.2431)=173 high.
		layoutParams = imageViewList.get(0).getLayoutParams();
		layoutParams.width = diaplayWidth / 5;
		layoutParams.height = (int) (layoutParams.width/(179/144.0));
		
		// The in-memory list is preferred. Otherwise the cached file "firsd_page" is parsed, and
		// nothing is shown if parsing yields null.
		if(AppData.home_first_caselist != null){
			initData(AppData.home_first_caselist);
		}else{
			String s = UtilFileManage.readSDData(AppData.cacheHomeBtPath, "firsd_page");
			HomePageBtVO data = (HomePageBtVO) UtilGsonTransform.fromJson2Object(s, HomePageBtVO.class);
			if(data != null){
				initData(data.getCaseTypeVOs());
			}
		}
		
	}

	private void initData(ArrayList<RecommendCaseTypeVO> list) {
		// Only tiles that receive an entry are made visible and sized here. The others keep the
		// visibility set by the layout.
		for (int i = 0; i < list.size(); i++) {
			bitmapUtils.display(imageViewList.get(i), list.get(i).getPic());
			imageViewList.get(i).setVisibility(View.VISIBLE);
			imageViewList.get(i).setLayoutParams(layoutParams);
			// Copied into final locals so the anonymous listener can read them when the tile is
			// tapped.
			final int object_id = list.get(i).getObject_id();
			final String title = list.get(i).getTitle();
			final RecommendCaseTypeVO caseTypeVO = list.get(i);
			imageViewList.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_CLICK_SHORTUP, title);
					String type = caseTypeVO.getType();
					// Tiles of type "case" pass object_id as "case_type". Unknown types fall
					// through every branch, so nothing happens.
					if("case".equals(type)){
						Bundle bundle = new Bundle();
						bundle.putInt("case_type", object_id);
						toOtherActivity(HomeThreeFounctionActivity.class, bundle);
					}else if("link".equals(type)){
						if(StaticConstant.getUserInfoResult() != null
								&& StaticConstant.getUserInfoResult().getUserInfo() != null){
							caseTypeVO.getTitle();
							String url = caseTypeVO.getLink_address()+"";
							// The product, user id and device id are appended to the stored link
							// with "&" separators.
							String linkID = url+ "&product=" + AppData.PRODUCT + "&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id()
									+"&imei="+AppUtil.getDeviceId(mContext);
							Intent intent = new Intent(mContext, ShowH5Activity.class);
							intent.putExtra("url", linkID);
							startActivity(intent);
							 getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
						}else{
							toOtherActivity(RegisterActivity.class, null);
						}
					}else if("letter".equals(type)){
						toOtherActivity(LawyerLetterActivity.class, null);
					}else if("contract".equals(type)){//合同
						toOtherActivity(LawWritActivity.class, null);
					}else if("meet".equals(type)){
						toOtherActivity(MeetLawyerListActivity.class, null);
					}else if("secret".equals(type)){//免费咨询
						if(StaticConstant.getUserInfoResult() != null
								&& StaticConstant.getUserInfoResult().getUserInfo() != null){
							// If appSetResult is not loaded yet, the tap only requests it through
							// getAppSet and opens nothing, so a later tap is needed to reach the
							// publish screen.
							if(StaticConstant.appSetResult != null){
								Bundle bundle = new Bundle();
								bundle.putString("type", "secret");
								toOtherActivity(FreeConsultationPublishActivity.class, bundle);
							}else{
								StaticConstant.getInstance().getAppSet();
							}
						}else{
							toOtherActivity(RegisterActivity.class, null);
						}
					}else if("preservation".equals(type)){//保全
						if(StaticConstant.getUserInfoResult() != null
								&& StaticConstant.getUserInfoResult().getUserInfo() != null){
							toOtherActivity(PreservationActivity.class, null);
						}else{
							toOtherActivity(RegisterActivity.class, null);
						}
					}
				}
			});
		}
	}
}
