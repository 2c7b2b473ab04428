/*
 * Shows up to eight entry images on a home page, filled from AppData.home_third_caselist or, when
 * that is null, from JSON cached under AppData.cacheHomeBtPath with the name "third_page". The
 * root view is built once and reused across onCreateView calls. initView collects the eight
 * injected ImageViews in a fixed order and sizes one shared LayoutParams. initData then binds
 * image i to entry i, loads its picture and attaches a click handler. The handler routes by the
 * entry's type to a case screen, an H5 page or a form, and sends users without user info to
 * registration.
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
 * The int constructor is why this lint check is muted; a fragment re-created by the system goes
 * through the no-argument constructor, so pageNum is then 0.
 */
@SuppressLint("ValidFragment")
public class ThirdlyHomeFragment extends AiFabaseFragment {

	/**
	 * One LayoutParams object, taken from the first image and resized in initView, is set on every
	 * visible image, so changing it changes all of them.
	 */
	private ViewGroup.LayoutParams layoutParams;


	/**
	 * Slot order matters: index i here shows entry i of the case-type list.
	 */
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

	private int[] defaultImages;
	private BitmapUtils bitmapUtils;
	private int pageNum;

	public ThirdlyHomeFragment() {
		defaultImages = new int[8];
	}

	@SuppressLint("ValidFragment")
	public ThirdlyHomeFragment(int pageNum) {
		this.pageNum = pageNum;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// fragmentView outlives the view, so inflating, injecting and initView run only on the
		// first call, and later calls hand back the same tree.
		if (fragmentView==null) {
			// bitmapUtils must be set before initView, because initData uses it to load the
			// pictures.
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();	
			fragmentView = inflater.inflate(R.layout.fragment_first, container,
					false);
			// Injection fills the @ViewInject fields that initView reads, so it has to come first.
			ViewUtils.inject(this, fragmentView);

			
			initView();
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}

		return fragmentView;

	}


	public void initView() {
		imageViewList = new ArrayList<ImageView>();
		imageViewList.add(type1_hunyin);
		imageViewList.add(type2_jiaotong);
		imageViewList.add(type3_jicheng);
		imageViewList.add(type4_xingshi);
		imageViewList.add(type5_laodong);
		imageViewList.add(type6_xiaofei);
		imageViewList.add(type7_fangwu);
		imageViewList.add(type8_zhaiquan);
		// Width is a fifth of diaplayWidth, and height is width divided by 1.2430555555555556,
		// truncated: for 1080 px, width is 216 and height is (int)173.77 = 173.
		layoutParams = imageViewList.get(0).getLayoutParams();
		layoutParams.width = diaplayWidth/5;
		layoutParams.height = (int)(layoutParams.width / 1.2430555555555556);

		// The in-memory list wins; otherwise the cached JSON is parsed, and if that yields null no
		// entry is bound.
		if (AppData.home_third_caselist != null) {
			initData(AppData.home_third_caselist);
		} else {
			String deinfeJson = null;

			deinfeJson = UtilFileManage.readSDData(AppData.cacheHomeBtPath,
					"third_page");
			HomePageBtVO homePageBtVO = (HomePageBtVO) UtilGsonTransform
					.fromJson2Object(deinfeJson, HomePageBtVO.class);
			if (homePageBtVO != null) {
				initData(homePageBtVO.getCaseTypeVOs());
			}

		}

	}

	private void initData(ArrayList<RecommendCaseTypeVO> caseTypeVOs) {

		// Only as many slots as there are entries are made visible, sized and given a listener.
		for (int i = 0; i < caseTypeVOs.size(); i++) {
			bitmapUtils.display(imageViewList.get(i), caseTypeVOs.get(i)
					.getPic());
			imageViewList.get(i).setVisibility(View.VISIBLE);
			imageViewList.get(i).setLayoutParams(layoutParams);

			// The anonymous listener can only capture final locals, so this entry's values are
			// copied out here.
			final int object_id = caseTypeVOs.get(i).getObject_id();
			final String title = caseTypeVOs.get(i).getTitle();
			final RecommendCaseTypeVO caseTypeVO = caseTypeVOs.get(i);
			//事件点击统计：首页下方入口点击统计
			imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					//事件点击统计：首页下方入口点击统计
					UtilUMStat.eventStat(mContext,
							UtilUMStat.EventType.EVENT_ENTER_CLICK_SHORTUP, title);

					// A null or unknown type matches no branch, so the click only records the
					// statistic.
					String type = caseTypeVO.getType();
					if ("case".equals(type)) {
						Bundle bundle = new Bundle();

						bundle.putInt("case_type", object_id);
						toOtherActivity(HomeThreeFounctionActivity.class, bundle);
					} else if ("link".equals(type)) {
						// Only a user result with non-null user info counts as signed in; anything
						// else goes to RegisterActivity.
						if (StaticConstant.getUserInfoResult() != null
								&& StaticConstant.getUserInfoResult()
								.getUserInfo() != null) {
							String title = caseTypeVO.getTitle();
							
							// The parameters are appended with "&" straight after link_address, so
							// that address needs a query part already for the URL to be well
							// formed.
							String linkID = caseTypeVO.getLink_address() + "&product=" + AppData.PRODUCT
									+ "&user_id="
									+ StaticConstant.getUserInfoResult()
									.getUserInfo().getUser_id()
									+ "&imei="
									+ AppUtil.getDeviceId(mContext);
							
							Intent intent = new Intent(mContext,
							ShowH5Activity.class);
							intent.putExtra("url", linkID);
							startActivity(intent);
							// The transition is applied after startActivity so that the new screen
							// uses these animations.
							getActivity().overridePendingTransition(
									R.anim.aifa_push_right_in,
									R.anim.aifa_push_no_anim);

						} else {
							toOtherActivity(RegisterActivity.class, null);
						}
					} else if ("letter".equals(type)) {
						toOtherActivity(LawyerLetterActivity.class, null);
					} else if ("contract".equals(type)) {
						toOtherActivity(LawWritActivity.class, null);
					}
					else if("meet".equals(type)){
						toOtherActivity(MeetLawyerListActivity.class, null);
					}
					else if("secret".equals(type)){//保密咨询 
						if (StaticConstant.getUserInfoResult() != null
								&& StaticConstant.getUserInfoResult()
								.getUserInfo() != null) {
						
							// With app settings not yet loaded, this tap only starts loading them
							// and opens nothing.
							if (StaticConstant.appSetResult == null) {
								StaticConstant.getInstance().getAppSet();
								return;
						}
							
						Bundle bundle=new Bundle();
						bundle.putString("type", "secret");
						toOtherActivity(FreeConsultationPublishActivity.class, bundle);
						} else {
							toOtherActivity(RegisterActivity.class, null);
						}

				}
					else if("preservation".equals(type)){
					// Preservation needs the same signed-in check as the link and secret types.
					if (StaticConstant.getUserInfoResult() != null
							&& StaticConstant.getUserInfoResult()
							.getUserInfo() != null) {
						toOtherActivity(PreservationActivity.class, null);
					} else {
						toOtherActivity(RegisterActivity.class, null);
					}
				}
				}
			});
		}

	}

}
