/*
 * A bid-publishing form step whose inputs change with the integer bid type: setSelectBidID,
 * setSelectBidName and setPushBidData must run before the view is created, because onCreateView
 * calls initView and initData, which read those fields. initView chooses which price layouts are
 * visible and records the choice in showType. initData fills prices and deposit labels from
 * StaticConstant.bidInitSetResult, or requests that configuration and runs again from handler once
 * onSuccess caches it. getData loads the region and case-type lists that feed the two
 * SelectTypeDialog pickers. submit checks the shared fields, runs one type-specific check that
 * writes into pushBidData, and broadcasts the result with action "push.bid.next".
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilBidDesc;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.dialog.SelectTypeDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Selection indexes and names live in fields so each lazily created dialog reopens with the user's
 * last choice highlighted.
 */
public class PushBidFragment2 extends AiFabaseFragment {

	/** 委托名称 */
	private String selectBidName;
	/** 委托描述 */
	@ViewInject(R.id.bid_user_publish_content_edit)
	private EditText bid_content;
	/**
	 * Bid type that drives every branch below: 3, 4, 5–7, and all other values. The default -1
	 * falls into the final else branches of initView and submit.
	 */
	private int selectBidID = -1;
	/**
	 * Indexes into provinceArrs and cityarrs, handed to the area dialog as the highlighted rows.
	 */
	private int aeraDefParentPosition = 0;
	private int aeraDefChildPosition = 0;
	/**
	 * Indexes into caseTypeParentArr and caseTypeChildArr for the case-type dialog.
	 */
	private int caseDefParentPosition = 0;
	private int caseDefChildPosition = 0;
	/**
	 * Both names stay empty until a concrete default location is found in initAreaData or the user
	 * picks in the dialog, and submit rejects an empty value.
	 */
	private String selectProvinceName = "";
	private String selectCityName = "";
	/** 地区选择对话框 */
	private SelectTypeDialog dialog;
	/** 本地数据的省 */
	private String[] provinceArrs;
	/** 本地数据的市 */
	private String[] cityarrs;
	
	/**
	 * Shows "province-city" for a default location but only the city after a dialog pick.
	 */
	@ViewInject(R.id.text_area)
	private TextView area_text;
	
	/** 案件类型选择对话框 */
	private SelectTypeDialog caseDialog;
	/** 案件类型左侧大类 数组 */
	private String[] caseTypeParentArr;
	/** 案件类型右侧小类 数组 */
	private String[] caseTypeChildArr;
	/** 案件类型左侧大类 数组 */
	private List<CaseTypeVO> caseTypeVOList;
	/** 案件类型右侧小类 数组 */
	private List<CaseTypeVO> caseTypeVOList2;
	
	/** 案件类型 的集合 */
	private CaseTypeResult caseTypeResult;


	/** 案件类型Map*/
	private HashMap<Integer, String> caseTypeMap;
	/** 左侧大类名称 */
	private String caseParentName;
	/** 左侧选中的大类名称 */
	public String selectCaseParentName;
	/** 右侧小类名称 */
	public String selectCaseChildName;
	/** 右侧小类ID */
	public int selectCaseChildID = -1;
	/**
	 * Holds one of four literal labels assigned in initView, and initData branches on exactly
	 * these strings, so initView must run first.
	 */
	private String showType;
	
	private ParseProvinceXML parseProvinceXML;
	
	/**
	 * City arrays keyed by province name, plus a "全国" entry mapping to itself, so index 0 of
	 * provinceArrs also has a one-item city list.
	 */
	private HashMap<String, String[]> mNewCitisDatasMap;
	private PushBidData pushBidData;
	
	/** 案件类型选择布局 */
	@ViewInject(R.id.ineedlawyer_case_type)
	private LinearLayout linear_select_case;
	/** 案件类型 */
	@ViewInject(R.id.case_type_text)
	private TextView bid_type_text;

	//普通代理和其他事务
	@ViewInject(R.id.bid_putong_qita_layout)
	private LinearLayout bid_putong_qita_layout;
	//专项委托
	@ViewInject(R.id.bid_zhuanxiang_layout)
	private LinearLayout bid_zhuanxiang_layout;
	//专项统一价格
	@ViewInject(R.id.zhuanxiang_tongyi_layout)
	private LinearLayout zhuanxiang_tongyi_layout;
	//专项统一价格
	@ViewInject(R.id.bid_zhuanxiang_tongyi_price)
	private TextView bid_zhuanxiang_tongyi_price;
	
	//取保候审、调查取证的报价输入
	@ViewInject(R.id.bid_zhuanxiang_qubao_price)
	private EditText bid_zhuanxiang_qubao_price;

	//取保候审和调查取证
	@ViewInject(R.id.zhuanxiang_teli_layout)
	private RelativeLayout zhuanxiang_teli_layout;
	//取保候审 调查取证 参考价格
	@ViewInject(R.id.bid_zhuanxiang_teli_cankao_price)
	private TextView zhuanxiang_teli_cankao_price;
	/**
	 * Injected from the same view id as zhuanxiang_teli_cankao_price, so both fields refer to one
	 * TextView and initData's text replaces what initView wrote.
	 */
	@ViewInject(R.id.bid_zhuanxiang_teli_cankao_price)
	private TextView bid_zhuanxiang_teli_cankao_price;
	
	//招聘法务
	@ViewInject(R.id.bid_zhaopin_layout)
	private LinearLayout bid_zhaopin_layout;
	//风险代理
	@ViewInject(R.id.bid_fengxian_layout)
	private LinearLayout bid_fengxian_layout;
	//委托说明
	@ViewInject(R.id.bid_desc)
	private TextView bid_desc;
	//岗位薪资最小
	@ViewInject(R.id.bid_zhaopin_price_low)
	private TextView bid_zhaopin_price_low;
	
	//岗位薪资最大
	@ViewInject(R.id.bid_zhaopin_price_hight)
	private TextView bid_zhaopin_price_hight;
	//报价
	@ViewInject(R.id.zhaopin_push_price)
	private TextView zhaopin_push_price;
	
	//普通案件输入框的最低价
	@ViewInject(R.id.bid_price_low)
	private EditText putong_price_low;
	//普通案件输入框的最高价
	@ViewInject(R.id.bid_price_hight)
	private EditText putong_price_hight;
	//风险代理基础律师费最低
	@ViewInject(R.id.bid_fengxian_price_low)
	private EditText bid_fengxian_price_low;
	//风险代理基础律师费最高
	@ViewInject(R.id.bid_fengxian_price_hight)
	private EditText bid_fengxian_price_hight;
	
	
	/** 委托保证金布局 */
	@ViewInject(R.id.bid_select_price_layout)
	private LinearLayout bid_select_price_layout;
	//图片部分
	@ViewInject(R.id.img_10)
	private ImageView img_10;
	@ViewInject(R.id.img_50)
	private ImageView img_50;
	@ViewInject(R.id.img_100)
	private ImageView img_100;
	@ViewInject(R.id.img_500)
	private ImageView img_500;
	@ViewInject(R.id.img_1000)
	private ImageView img_1000;
	//文字部分
	@ViewInject(R.id.text_10)
	private TextView text_10;
	@ViewInject(R.id.text_50)
	private TextView text_50;
	@ViewInject(R.id.text_100)
	private TextView text_100;
	@ViewInject(R.id.text_500)
	private TextView text_500;
	@ViewInject(R.id.text_1000)
	private TextView text_1000;
	//浮动区域部分
	@ViewInject(R.id.bid_price_10)
	private RelativeLayout bid_price_10;
	@ViewInject(R.id.bid_price_50)
	private RelativeLayout bid_price_50;
	@ViewInject(R.id.bid_price_100)
	private RelativeLayout bid_price_100;
	@ViewInject(R.id.bid_price_500)
	private RelativeLayout bid_price_500;
	@ViewInject(R.id.bid_price_1000)
	private RelativeLayout bid_price_1000;
	@ViewInject(R.id.bid_price_other)
	private EditText bid_price_other;

	//后期按照标准处理费用比例
	@ViewInject(R.id.text_houqi_bili)
	private TextView text_houqi_bili;
	//标题
	@ViewInject(R.id.bid_title)
	private TextView bid_title;
	/**
	 * Snapshot of StaticConstant.bidInitSetResult taken in initData; submit refuses to proceed
	 * while it is null, and it is refreshed when onSuccess triggers initData again.
	 */
	private BidInitSetResult bidInitSetResult;
	//风险代理的最小标准处理费用比例
	private  int minBili;
	// 风险代理的最大标准处理费用比例
	private  int maxBili;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// fragmentView survives repeated onCreateView calls, so inflating, injecting and posting
		// message 6 to baseHandler happen only on the first call.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_pushbid2_layout, container, false);/* 页面从这里加载 */
    		ViewUtils.inject(this, fragmentView);
    		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		}
		// A View can have only one parent, and adding a retained view that is still attached
		// throws IllegalStateException, so it is detached from its old container first.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null)
			parent.removeView(fragmentView);
		
		// initView runs before initData because initData branches on the showType that initView
		// sets.
		initView();
		initData();
		return fragmentView;
	}
	
	@Override
	public void getData() {
		super.getData();
		// Region and case-type lists are loaded here rather than in onCreateView; the
		// behaviour-log request that follows is filtered out by key in onSuccess.
		initAreaData();
		initCaseTypeData();
		UserBehaviorParam userBehaviorParam = new UserBehaviorParam();
		userBehaviorParam.setBehavior("bid_publish");
    	requestData("URL_INSERT_USER_BEHAVIOR_LOG", userBehaviorParam, BaseResult.class, this, false, null);
	}
	
	/** 
	 * 初始化 案件类型 的数据
	 */
	private void initCaseTypeData() {
		// Case types come from bundled JSON in AppData rather than the network, parsed once and
		// shared with initView, which may already have parsed it.
		if (caseTypeResult == null) {
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// Maps every child case type id to its name across all parents, built once; a parent whose
		// child list is null adds nothing, and a repeated id keeps the last name seen.
		if (caseTypeMap == null) {
			caseTypeMap = new HashMap<Integer, String>();
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				List<CaseTypeVO> caseTypeVOListright = caseTypeVOList.get(i).getCaseTypeVOList();
				if (caseTypeVOListright != null) {
					for (CaseTypeVO caseTypeVO2right : caseTypeVOListright) {
						caseTypeMap.put(caseTypeVO2right.getCase_type_id(), caseTypeVO2right.getCase_type_name());
					}
				}
			}
			
		}
			// The dialog arrays are rebuilt on every call with the first parent preselected, so
			// the child column starts with parent 0's children.
			List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			caseParentName = caseTypeVOList.get(0).getCase_type_name();
			caseTypeParentArr = new String[caseTypeVOList.size()];
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				caseTypeParentArr[i] = caseTypeVOList.get(i).getCase_type_name();
			}
			caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
			caseTypeChildArr = new String[caseTypeVOList2.size()];
			for (int i = 0; i < caseTypeVOList2.size(); i++) {
				caseTypeChildArr[i] = caseTypeVOList2.get(i).getCase_type_name();
			}
	}

	/** 
	 * 初始化地区 数据
	 */
	private void initAreaData() {
		parseProvinceXML = new ParseProvinceXML(mContext);
		parseProvinceXML.initProvinceDatas();
		String[] provincearrs = parseProvinceXML.mProvinceDatas;
		// One extra slot puts "全国" at index 0 and shifts the parsed provinces up by one; for
		// example, 34 parsed provinces give 35 entries, and parsed index 0 lands at index 1.
		provinceArrs = new String[provincearrs.length + 1];
		provinceArrs[0] = "全国";
		for (int i = 0; i < provincearrs.length; i++) {
			provinceArrs[i + 1] = provincearrs[i];
		}
		
		// Preselects the device's province, or index 0 when nothing matches.
		aeraDefParentPosition = showLocalPosition(provinceArrs);

		Map<String, String[]> mCitisDatasMap = parseProvinceXML.mCitisDatasMap;
		mNewCitisDatasMap = new HashMap<String, String[]>();
		mNewCitisDatasMap.put("全国", new String[] { "全国" });
		mNewCitisDatasMap.putAll(mCitisDatasMap);
		// Looks up cities by the chosen province's name; for index 0 this returns the one-item
		// {"全国"} list added below, so showLocalPosition then yields 0.
		cityarrs = mNewCitisDatasMap.get(provinceArrs[aeraDefParentPosition]);
		aeraDefChildPosition = showLocalPosition(cityarrs);
			String defProvinceName = provinceArrs[aeraDefParentPosition];
			String defCityName = cityarrs[aeraDefChildPosition];
			
			// Only a concrete province presets the label and selected names. Otherwise the names
			// stay empty, and submit asks the user to pick a region.
			if(!"全国".equals(defProvinceName)){
				area_text.setText(defProvinceName + "-"+ defCityName);
				selectProvinceName = defProvinceName;
				selectCityName = defCityName;
			}
		
	}
	
	/**
	 * 初始化页面控件
	 */
	private void initView() {
		
		// When the custom deposit field gains focus, buttonState clears the five fixed-amount
		// buttons, so only one deposit source stays selected.
		bid_price_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					buttonState();		
				}
			}
		});
		// The fixed-amount handlers make this field non-focusable, so a touch restores
		// focusability and requests focus. Returning false lets the EditText still handle the
		// touch itself.
		bid_price_other.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				bid_price_other.setFocusable(true);
				bid_price_other.setFocusableInTouchMode(true);
				bid_price_other.requestFocus();
				return false;
			}
		});
		bid_title.setText(selectBidName);
		// Bid type 5 shows no description block.
		if(selectBidID == 5){//委托类型5不显示说明
			bid_desc.setVisibility(View.GONE);
		}else {
			bid_desc.setVisibility(View.VISIBLE);
			String bidDesc = UtilBidDesc.getBidDesc(selectBidName, mContext);
			SpannableString msp = new SpannableString(bidDesc);
	        // Enlarges the first three characters by 1.3x. setSpan throws
	        // IndexOutOfBoundsException if the description is shorter than three characters.
	        msp.setSpan(new RelativeSizeSpan(1.3f),0,3 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			bid_desc.setText(msp);
		}
		if (selectBidID == 4) {
			bid_content
					.setHint("请输入任职资格、工作职责、岗位描述及公司介绍");
		} else {
			bid_content
					.setHint("请输入委托描述(15-500字)");
		}
		//只有这三个可以选择案件类型
		if (selectBidID == 5 || selectBidID == 6 || selectBidID == 7) {
			// For types 5–7 the case-type picker stays enabled, and submit treats an enabled
			// picker as requiring selectCaseChildID.
			bid_type_text.setText("案件类型");//则可以选择案件类型
			linear_select_case.setEnabled(true);
		//其余类型不可以选择案件类型
		}else {
			// Other types get a fixed case type: bid_case_map maps the bid id as a string to a
			// case id, which is matched against every child. If nothing matches, the label and
			// enabled state are left unchanged.
			if (StaticConstant.bidInitSetResult != null) {
				Map<String, String> bid_case_map = StaticConstant.bidInitSetResult.getBid_case_map();
				String caseid = bid_case_map.get(selectBidID+"");
				// Integer.parseInt throws NumberFormatException if the map has no numeric entry
				// for this bid id.
				int case_id = Integer.parseInt(caseid);
				if (caseTypeResult == null) {
					caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(
							AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
				}
				List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();
					for (CaseTypeVO caseTypeVO : caseTypeVOList) {
						List<CaseTypeVO> caseTypeVOList2 = caseTypeVO.getCaseTypeVOList();
						for (CaseTypeVO caseTypeVO2 : caseTypeVOList2) {
							if (case_id == caseTypeVO2.getCase_type_id()) {
								bid_type_text.setText(caseTypeVO2.getCase_type_name());
								linear_select_case.setEnabled(false);
							}
						}
					}
			}else {//没有委托配置数据时
				// Without configuration, the bid name serves as the case-type label and the picker
				// is disabled.
				bid_type_text.setText(selectBidName);
				linear_select_case.setEnabled(false);
			}
		}

		//默认全部隐藏
		bid_putong_qita_layout.setVisibility(View.GONE);
		// All variant layouts start hidden; one branch below re-shows its own. Deposit choices
		// appear only for types 5–7 and 3.
		bid_zhaopin_layout.setVisibility(View.GONE);
		bid_fengxian_layout.setVisibility(View.GONE);
		bid_zhuanxiang_layout.setVisibility(View.GONE);
		
		zhuanxiang_teli_layout.setVisibility(View.GONE);
		zhuanxiang_tongyi_layout.setVisibility(View.GONE);
		bid_select_price_layout.setVisibility(View.GONE);
		
		if (selectBidID == 5 || selectBidID == 6 || selectBidID == 7) {
			bid_putong_qita_layout.setVisibility(View.VISIBLE);
			showType = "普通代理和其他事务";
			bid_select_price_layout.setVisibility(View.VISIBLE);
			
		}else if (selectBidID == 4) {
			bid_zhaopin_layout.setVisibility(View.VISIBLE);
			showType = "招聘法务人员";
			
		}else if (selectBidID == 3) {
			bid_fengxian_layout.setVisibility(View.VISIBLE);
			showType = "风险代理";
			bid_select_price_layout.setVisibility(View.VISIBLE);
	
		}else {
			bid_zhuanxiang_layout.setVisibility(View.VISIBLE);
			// Types 11 and 10 share one quote input with a reference-price line; every other type
			// in this branch shows a fixed unified price.
			if (selectBidID == 11) {
				zhuanxiang_teli_layout.setVisibility(View.VISIBLE);
				zhuanxiang_teli_cankao_price.setText("*取保候审最低报价5000元以上");
				showType = "取保候审";
			}else if(selectBidID == 10) {
				zhuanxiang_teli_layout.setVisibility(View.VISIBLE);
				zhuanxiang_teli_cankao_price.setText("*调查取证1599-9999元");
				showType = "调查举证";
			}else {
				zhuanxiang_tongyi_layout.setVisibility(View.VISIBLE);
				showType = "专项委托";
			}
			
		}
		
	}

	private void initData() {
		bidInitSetResult = StaticConstant.bidInitSetResult;
		// With cached configuration, prices are filled directly. Without it, URL_BID_INIT_SET is
		// requested, and onSuccess later re-enters initData through handler.
		if (bidInitSetResult != null) { //有缓存
			if("普通代理和其他事务".equals(showType)){
				//普通代理和其他事务
				if (selectBidID == 7) {
					// Type 7 takes its five deposit amounts from the already-deposit list and the
					// other general types from the normal list. Each list needs at least five
					// entries, one per button, labelled with a "元" suffix that
					// getSelectBaozhengPrice later strips.
					List<String> case_happen_pirce_list = bidInitSetResult.getAlready_deposit_list();
					if (case_happen_pirce_list != null) {
						text_10.setText(case_happen_pirce_list.get(0)+"元");
						text_50.setText(case_happen_pirce_list.get(1)+"元");
						text_100.setText(case_happen_pirce_list.get(2)+"元");
						text_500.setText(case_happen_pirce_list.get(3)+"元");
						text_1000.setText(case_happen_pirce_list.get(4)+"元");
					}
				}else {
					List<String> case_no_caeate_pirce_list = bidInitSetResult.getNormal_deposit_list();
					if (case_no_caeate_pirce_list != null) {
						text_10.setText(case_no_caeate_pirce_list.get(0)+"元");
						text_50.setText(case_no_caeate_pirce_list.get(1)+"元");
						text_100.setText(case_no_caeate_pirce_list.get(2)+"元");
						text_500.setText(case_no_caeate_pirce_list.get(3)+"元");
						text_1000.setText(case_no_caeate_pirce_list.get(4)+"元");
					}
				}
					// Preselects the first deposit button; the view argument is not used by the
					// handler.
					bid_price_10(text_10);
			}else if("招聘法务人员".equals(showType)){
				// Prefills the lower salary with 1, the smallest value submitZhaopin accepts.
				bid_zhaopin_price_low.setText("1");
				zhaopin_push_price.setText(bidInitSetResult.getRecruit_price()+"元");
			}else if("风险代理".equals(showType)){
				bid_price_10(text_10);
				List<String> risk_deposit_list = bidInitSetResult.getRisk_deposit_list();
				if (risk_deposit_list != null) {
					text_10.setText(risk_deposit_list.get(0)+"元");
					text_50.setText(risk_deposit_list.get(1)+"元");
					text_100.setText(risk_deposit_list.get(2)+"元");
					text_500.setText(risk_deposit_list.get(3)+"元");
					text_1000.setText(risk_deposit_list.get(4)+"元");
				}
				// Ratio bounds for the minus/plus stepper, which starts at the minimum.
				minBili = StaticConstant.bidInitSetResult.getRisk_min_ratio();
				maxBili = StaticConstant.bidInitSetResult.getRisk_max_ratio();
				text_houqi_bili.setText(minBili+"");
			}else {//专项
				// The unified price is cleared first, so types without a case here (for example 10
				// and 11) show it empty.
				bid_zhuanxiang_tongyi_price.setText("");
				if (selectBidID == 11) {
					bid_zhuanxiang_teli_cankao_price.setText("*取保候审最低报价"+bidInitSetResult.getBail_min_price() +"元以上");
				}else if (selectBidID == 10) {
					bid_zhuanxiang_teli_cankao_price.setText("调查举证"+bidInitSetResult.getInquiry_min_price() +"-"+bidInitSetResult.getInquiry_max_price()+"元");
				}else if (selectBidID == 8) {
						bid_zhuanxiang_tongyi_price.setText(bidInitSetResult.getBusiness_archive_price()+"元");
				}else if (selectBidID == 9) {
						bid_zhuanxiang_tongyi_price.setText(bidInitSetResult.getCensus_register_price()+"元");
				}else if (selectBidID == 12) {
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult.getCriminal_meet_price()+"元");
				}else if (selectBidID == 13) {
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult.getDraft_contract_price()+"元");
				}else if (selectBidID == 14) {
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult.getReview_contract_price()+"元");
				}
			}
		}else{
			//没有缓存 重新请求网络
			requestData("URL_BID_INIT_SET", new BaseParam(), BidInitSetResult.class, this, true, null);
		}
	}
	


	/**
	 * Returns the first index whose entry equals the province, or the district when zhixiashi is 1
	 * and the city otherwise, falling back to 0. The same test serves both arrays; for example, in
	 * [全国, A, B] with province "B", the result is 2.
	 */
	private int showLocalPosition(String[] names) {
		// Returns 0 ("全国" in the province array) when both province and city are null; a null
		// field on its own simply never matches below.
		if (AiFaApplication.province == null && MainActivity.city == null)
			return 0;
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(AiFaApplication.province)
					|| (AiFaApplication.zhixiashi == 1 ? 
							names[i].equals(AiFaApplication.district)
							: names[i].equals(AiFaApplication.city))) {
				return i;
			}
		}
		return 0;
	}

    /**
    * 下一步 按钮
    * @param view
    */
	@OnClick(R.id.bid_button_next)
	private void submit(View view) {
			// Checks run in this order, and the first failure shows a toast and returns.
			// pushBidData may therefore already hold values set by earlier checks.
			if (bidInitSetResult == null) {
				showToast("数据异常");
				return;
			}
			String content = bid_content.getText().toString();
				if (StrUtil.isEmpty(content)) {
					showToast("请输入委托描述");
					return;
				}
				// length() counts UTF-16 units, so each Chinese character counts as one toward the
				// 15 minimum.
				if(content.length() < 15){
					showToast("委托描述不能少于15个字");
					return;
				}
				// pushBidData is written without a null check, so setPushBidData must have been
				// called before this tap.
				pushBidData.setBidContent(content);
				if(StrUtil.isEmpty(selectProvinceName) || StrUtil.isEmpty(selectCityName)){
					showToast("请选择地域");
					return;
				}
				pushBidData.setBidProvince(selectProvinceName);
				pushBidData.setBidCity(selectCityName);
				
				//可以选择案件类型时提交选中的小类ID
				if (linear_select_case.isEnabled()) {
					// An enabled picker (types 5–7) stores the chosen child id via
					// setSelectBidID2; otherwise setSelectBidID stores the bid type. Exactly one
					// of the two is set.
					if(selectCaseChildID == -1){
						showToast("请选择案件类型");
						return;
					}
						pushBidData.setSelectBidID2(selectCaseChildID);
					}else {
						pushBidData.setSelectBidID(selectBidID);
					}
					
					// The dispatch mirrors initView's branches, so each validator reads only the
					// inputs that are visible for this type.
					boolean isSubMitSuccess = false; 
					if (selectBidID == 3) {
						isSubMitSuccess =  submitFengxian();
						if (!isSubMitSuccess) {
							return;
						}
					}else if (selectBidID == 5 || selectBidID == 6 || selectBidID == 7) {
						isSubMitSuccess =  submitPutong();
						if (!isSubMitSuccess) {
							return;
						}
					}else if (selectBidID == 4) {
						isSubMitSuccess =  submitZhaopin();
						if (!isSubMitSuccess) {
							return;
						}
					}else {
						isSubMitSuccess =  submitZhuanxiang();
						if (!isSubMitSuccess) {
							return;
						}
					}
					
				
			
			// The bundle carries a step label and the Serializable PushBidData under the action
			// "push.bid.next".
			Bundle bundle = new Bundle();
			bundle.putString("step", "委托描述2");
			bundle.putSerializable("PushBidData", pushBidData);
			Intent intent = new Intent("push.bid.next");
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
			
	}

	/**
	 * Types 11 and 10 read the same quote field with different limits, and types 8, 9, 12, 13 and
	 * 14 copy their configured fixed price. Any other value records nothing but still returns
	 * true.
	 */
	private boolean submitZhuanxiang() {
		boolean result = false;
		
		if (selectBidID == 11) {
			String qubaoStr = bid_zhuanxiang_qubao_price.getText().toString();
			if (StrUtil.isEmpty(qubaoStr)) {
				showToast("请输入委托报价");
				return result;
			}
			// Non-numeric text makes parseDouble throw NumberFormatException here; among the
			// validators, only getSelectBaozhengPrice catches it.
			double qubaoBidPrice = Double.parseDouble(qubaoStr);
			if (qubaoBidPrice < bidInitSetResult.getBail_min_price()) {
				showToast("取保候审最低报价"+bidInitSetResult.getBail_min_price()+"元");
				return result;
			}
			pushBidData.setZx_qubaohoushen_bid_price(qubaoBidPrice);
		}else if (selectBidID == 10) {
			String diaochaStr = bid_zhuanxiang_qubao_price.getText().toString();
			if (StrUtil.isEmpty(diaochaStr)) {
				showToast("请输入委托报价");
				return result;
			}
			double diaochaBidPrice = Double.parseDouble(diaochaStr);
			// Both bounds are inclusive: with a minimum of 1599 and a maximum of 9999, 1500 is
			// rejected and 9999 is accepted.
			if (diaochaBidPrice < bidInitSetResult.getInquiry_min_price() || diaochaBidPrice > bidInitSetResult.getInquiry_max_price()) {
				showToast("委托报价"+bidInitSetResult.getInquiry_min_price()+"-"+bidInitSetResult.getInquiry_max_price()+"元");
				return result;
			}
				pushBidData.setZx_diaochaquzheng_bid_price(diaochaBidPrice);
		}else if (selectBidID == 8) {
				pushBidData.setZx_same_price(bidInitSetResult.getBusiness_archive_price());
		}else if (selectBidID == 9) {
				pushBidData.setZx_same_price(bidInitSetResult.getCensus_register_price());
		}else if (selectBidID == 12) {
			pushBidData.setZx_same_price(bidInitSetResult.getCriminal_meet_price());
		}else if (selectBidID == 13) {
			pushBidData.setZx_same_price(bidInitSetResult.getDraft_contract_price());
		}else if (selectBidID == 14) {
			pushBidData.setZx_same_price(bidInitSetResult.getReview_contract_price());
		}
			result =true;
		return result;
	}

	/**
	 * Both salary fields must be filled and each at least 1. The recruit price is copied from
	 * configuration, not entered by the user.
	 */
	private boolean submitZhaopin() {
		boolean result = false;
		String workLow = bid_zhaopin_price_low.getText().toString();
		String workHight = bid_zhaopin_price_hight.getText().toString();
		if (StrUtil.isEmpty(workLow)) {
			showToast("请输入岗位年薪!");
			return result;
		}
		if (StrUtil.isEmpty(workHight)) {
			showToast("请输入岗位年薪!");
			return result;
		}
		double workPriceLow = Double.parseDouble(workLow);
		double workPriceHight = Double.parseDouble(workHight);
		if (workPriceLow < 1 || workPriceHight < 1) {
			showToast("年薪最低1万");
			return result;
		}
		pushBidData.setZp_work_price_min(workPriceLow);
		pushBidData.setZp_work_price_max(workPriceHight);
		pushBidData.setZp_push_price(bidInitSetResult.getRecruit_price());
		result =true;
		return result;
	}

	/**
	 * 提交普通案件
	 * @return 
	 */
	private boolean submitPutong() {
		// Validates the general quote range, then the deposit.
		boolean result = false;
		String price_low = putong_price_low.getText().toString();
		if (StrUtil.isEmpty(price_low)) {
			showToast("请输入最低委托报价!");
			return result;
		}
		double minPriceInt = Double.parseDouble(price_low);
		// The minimum is read from StaticConstant, the same object initData copied into
		// bidInitSetResult.
		double bid_low_price = StaticConstant.bidInitSetResult.getBid_low_price();
		if (minPriceInt < bid_low_price) {
			showToast("委托报价最低"+bid_low_price+"元");
			return result;
		}
		
		String price_hight = putong_price_hight.getText().toString();
		if (StrUtil.isEmpty(price_hight)) {
			showToast("请输入最高委托报价!");
			return result;
		}
		// The range is compared after reparsing both strings, so "500" and "500.0" count as equal.
		if(Double.valueOf(price_low)>Double.valueOf(price_hight)){
			showToast("请输入正确的报价!");
			return result;
		}
		// Compares text lengths rather than values: the upper bound may be at most two characters
		// longer than the lower. For example, with "500" (3 characters), "60000" (5) passes
		// because 3 < 3 is false, while "600000" (6) fails because 3 < 4; a decimal point counts
		// as a character.
		if(price_low.length() < price_hight.length()-2){
			showToast("价格区间不能太大!");
			return result;
		}
		pushBidData.setPt_bid_baojia_min(Double.parseDouble(price_low));
		pushBidData.setPt_bid_baojia_max(Double.parseDouble(price_hight));
		// Deposit selection is checked last, after both prices are stored.
		boolean isOk = getSelectBaozhengPrice();
		if (!isOk) {
			return result;
		}
		result =true;
		return result;
	}

	/**
	 * 提交风险代理
	 */
	private boolean submitFengxian() {
		// Validates the base fee range, takes the ratio from the stepper, then checks the deposit.
		boolean result = false;
		String lowpirce = bid_fengxian_price_low.getText().toString();
		if (StrUtil.isEmpty(lowpirce)) {
			showToast("请输入基础律师费");
			return result;
		}
		double minPrice =  Double.parseDouble(lowpirce);
		if (minPrice < bidInitSetResult.getRisk_min_price()) {
			showToast("基础律师费最低"+bidInitSetResult.getRisk_min_price());
			return result;
		}
		
		pushBidData.setFx_jichu_lawyer_price_min(minPrice);
		String hightprice = bid_fengxian_price_hight.getText().toString();
		if (StrUtil.isEmpty(hightprice)) {
			showToast("请输入基础律师费");
			return result;
		}
		double maxPrice =  Double.parseDouble(hightprice);
		// Written as a negation, so a NaN maximum is rejected as well as a smaller one.
		if (!(maxPrice >= minPrice)) {
			showToast("基础律师费最高价不能小于最低价");
			return result;
		}
		pushBidData.setFx_jichu_lawyer_price_max(maxPrice);
		// The ratio is read back from the label, which img_reduce and img_add keep within
		// minBili..maxBili.
		String bili = text_houqi_bili.getText().toString();
		int houqiBili = Integer.parseInt(bili);
		pushBidData.setFx_houqi_lawyer_price_percent(houqiBili);
		
		boolean b = getSelectBaozhengPrice();
		if (!b) {
			return result;
		}
		
		result =true;
		return result;
	}

	/**
	 * 获取选中的保证金
	 */
	private boolean getSelectBaozhengPrice() {
		// Typed text takes priority over any selected button. Both the general and risk types are
		// held to the same minimum, risk_min_bid_desposit.
		boolean result = false;
		String otherPrice = bid_price_other.getText().toString();
		// A value that does not parse shows the same toast as having no selection.
		if (!StrUtil.isEmpty(otherPrice)) {
			double otherPriceValue;
			try {
				otherPriceValue = Double.parseDouble(otherPrice);
			} catch (NumberFormatException e) {
				showToast("请选择委托保证金");
				return result;
			}
			if (otherPriceValue < StaticConstant.bidInitSetResult.getRisk_min_bid_desposit()) {
				showToast("委托保证金最低"+StaticConstant.bidInitSetResult.getRisk_min_bid_desposit()+"元");
				return result;
			}
			pushBidData.setBidBaozhengPrice(Double.parseDouble(otherPrice));
		}else if(bid_price_10.isSelected()){
			// Button labels have the form "<amount>元", so the first split part is the number:
			// "100元" gives ["100"] and then 100.0.
			String[] split = text_10.getText().toString().split("元");
			pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
		}else if(bid_price_50.isSelected()){
			String[] split = text_50.getText().toString().split("元");
			pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
		}else if(bid_price_100.isSelected()){
			String[] split = text_100.getText().toString().split("元");
			pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
		}else if(bid_price_500.isSelected()){
			String[] split = text_500.getText().toString().split("元");
			pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
		}else if(bid_price_1000.isSelected()){
			String[] split = text_1000.getText().toString().split("元");
			pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
		}else {
			showToast("请选择委托保证金");
			return result;
		}
		result =true;
		return result;
	}
	
	
	


	/**
	 * 选择地域 按钮
	 * @param view
	 */
	@OnClick(R.id.area_linear)
	private void selectarea(View view) {
		// Created once and reused. Its listeners read the fields on every tap, so they always see
		// the current arrays and positions.
		if (dialog == null) {
			dialog = new SelectTypeDialog(mContext);
			dialog.setParentOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position,
						long id) {
					// Changing the province replaces the city array and clears the chosen city
					// until a new one is picked.
					if (position != aeraDefParentPosition) {
						aeraDefChildPosition = 0;
						selectCityName = "";
					}
					// Re-tapping the same province keeps the chosen city. Picking a different one
					// sets selectProvinceName right away, while submit still waits for a city.
					aeraDefParentPosition = position;
					selectProvinceName = (String) provinceArrs[position];
					cityarrs = mNewCitisDatasMap.get(selectProvinceName);
					dialog.setListData(provinceArrs, cityarrs, aeraDefParentPosition, aeraDefChildPosition);
					// Both adapters are invalidated because the province highlight and the whole
					// city column change together.
					dialog.parentAdapter.notifyDataSetInvalidated();
					dialog.childAdapter.notifyDataSetInvalidated();
				}
			});
			dialog.setChildOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position,
						long id) {
					aeraDefChildPosition = position;
					selectCityName = (String) cityarrs[position];
					dialog.setListData(provinceArrs, cityarrs, aeraDefParentPosition, aeraDefChildPosition);
					dialog.childAdapter.notifyDataSetInvalidated();
					area_text.setText(selectCityName);
					dialog.dismiss();
				}
			});
		}
		// Data is refreshed on every opening so the highlighted rows match the latest picks.
		dialog.setListData(provinceArrs, cityarrs, aeraDefParentPosition, aeraDefChildPosition);
		dialog.show(getActivity().getFragmentManager(), "");
	}

	  /**
     * 选择案件类型按钮
     * @param view
     */
	@OnClick(R.id.ineedlawyer_case_type)
	private void selectbidtype(View view) {
		if (caseDialog == null) {
			caseDialog = new SelectTypeDialog(mContext);
			caseDialog.setParentOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position,
						long id) {
					// caseDefChildPosition is kept when the parent changes, unlike the area
					// dialog, which resets its child index.
					caseDefParentPosition = position;
					selectCaseParentName = (String) caseTypeParentArr[position];
					caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
					// A parent without children yields an empty child column instead of a null
					// list.
					if (caseTypeVOList2 == null) {
						caseTypeVOList2 = new ArrayList<>();
					}
					caseTypeChildArr = new String[caseTypeVOList2.size()];
					for (int i = 0; i < caseTypeVOList2.size(); i++) {
						caseTypeChildArr[i] = caseTypeVOList2.get(i).getCase_type_name();
					}
					caseDialog.setListData(caseTypeParentArr, caseTypeChildArr, 
							caseDefParentPosition, caseDefChildPosition);
					caseDialog.parentAdapter.notifyDataSetInvalidated();
					caseDialog.childAdapter.notifyDataSetInvalidated();
				}
			});
			caseDialog.setChildOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position,
						long id) {
					caseDefChildPosition = position;
					selectCaseChildName = (String) caseTypeChildArr[position];
					caseDialog.setListData(caseTypeParentArr, caseTypeChildArr, 
							caseDefParentPosition, caseDefChildPosition);
					caseDialog.childAdapter.notifyDataSetInvalidated();
					bid_type_text.setText(selectCaseChildName);
					// The id comes from caseTypeVOList2, the list of the last parent tapped, whose
					// order matches caseTypeChildArr.
					selectCaseChildID = caseTypeVOList2.get(position).getCase_type_id();
					caseDialog.dismiss();
				}
			});
		}
		caseDialog.setListData(caseTypeParentArr, caseTypeChildArr,
				caseDefParentPosition, caseDefChildPosition );
		caseDialog.show(getActivity().getFragmentManager(), "");
	}
	
	/**
	 * These three setters supply state read in onCreateView and submit, so they must be called
	 * before the fragment's view is created.
	 */
	public void setSelectBidID(int selectBidID) {
		this.selectBidID = selectBidID;
	}
	public void setSelectBidName(String selectBidName){
		this.selectBidName = selectBidName;
	}
	public void setPushBidData(PushBidData pushBidData) {
		this.pushBidData = pushBidData;
	}
	
	/**
	 * Created without an explicit Looper, so it runs on the thread that builds the fragment. Code
	 * 1 re-runs initData once the configuration has arrived.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				initData();
			}
		};
	};
	
	/** 律师费参考 按钮 */
	@OnClick(R.id.bid_price_cankao)
	private void bid_price_cankao(View v) {
		// A user without user info is sent to RegisterActivity instead.
		if(StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null){
			toOtherActivity(RegisterActivity.class, null);
			return;
		}
		// Appends product and user_id query parameters to the configured fee-calculator URL, which
		// NewsInfoActivity receives as the content of a NewsVO.
		String linkID = StaticConstant.getUrl("URL_CALCULATE_FEE") + "&product="+AppData.PRODUCT + "&user_id="+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
		String title = "律师费计算器";
		if (!StrUtil.isEmpty(linkID) && !StrUtil.isEmpty(title)) {
			NewsVO tempVo = new NewsVO();
			tempVo.setSubheading(title);
			tempVo.setContent(linkID);
			Bundle bundle = new Bundle();
			bundle.putSerializable("NewsVO", tempVo);
			toOtherActivity(NewsInfoActivity.class, bundle);
		}
		
	}
	//委托保证金选择
	/** 10 按钮 */
	@OnClick(R.id.bid_price_10)
	private void bid_price_10(View v) {
		// Each fixed-amount handler clears the custom amount and makes that field non-focusable,
		// so buttonState hides the keyboard, then marks only this button as selected.
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_10.setSelected(true);
		// Only this handler also deselects the custom field.
		bid_price_other.setSelected(false);
		img_10.setVisibility(View.VISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.black));
	}
	/** 50 按钮 */
	@OnClick(R.id.bid_price_50)
	private void bid_price_50(View v) {
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_50.setSelected(true);
		img_50.setVisibility(View.VISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.black));
	}
	/** 100 按钮 */
	@OnClick(R.id.bid_price_100)
	private void bid_price_100(View v) {
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_100.setSelected(true);
		img_100.setVisibility(View.VISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.black));
	}
	/** 500 按钮 */
	@OnClick(R.id.bid_price_500)
	private void bid_price_500(View v) {
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_500.setSelected(true);
		img_500.setVisibility(View.VISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.black));
	}
	/** 1000 按钮 */
	@OnClick(R.id.bid_price_1000)
	private void bid_price_1000(View v) {
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_1000.setSelected(true);
		img_1000.setVisibility(View.VISIBLE);
		text_1000.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * 重置保证金按钮的选中状态
	 */
	private void buttonState() {
		bid_price_other.isFocused();
		// The keyboard is hidden only when the custom field is not focused, so typing there is not
		// interrupted by the reset.
		if (!bid_price_other.isFocused()) {
			// 只有当聚焦点不是EditText的时候再关闭键盘
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(bid_price_other.getWindowToken(), 0);
		}
		// Resets all five buttons to unselected, with the tick image hidden and gray text.
		bid_price_10.setSelected(false);
		img_10.setVisibility(View.INVISIBLE);
		text_10.setTextColor(getResources().getColor(
				R.color.gray_pressed));
		bid_price_50.setSelected(false);
		img_50.setVisibility(View.INVISIBLE);
		text_50.setTextColor(getResources().getColor(
				R.color.gray_pressed));
		bid_price_100.setSelected(false);
		img_100.setVisibility(View.INVISIBLE);
		text_100.setTextColor(getResources().getColor(
				R.color.gray_pressed));
		bid_price_500.setSelected(false);
		img_500.setVisibility(View.INVISIBLE);
		text_500.setTextColor(getResources().getColor(
				R.color.gray_pressed));
		bid_price_1000.setSelected(false);
		img_1000.setVisibility(View.INVISIBLE);
		text_1000.setTextColor(getResources().getColor(
				R.color.gray_pressed));
	}
	
	
	//后期比例减少
	@OnClick(R.id.img_jian)
	private void img_reduce(View v) {
		// Decrements by one but never below minBili; for example, with bounds 10..30 a tap at 10
		// does nothing.
		int bili = Integer.parseInt(text_houqi_bili.getText().toString());
		if (bili > minBili) {
			text_houqi_bili.setText(""+(bili - 1));
		}
	}
	//后期比例加
	@OnClick(R.id.img_add)
	private void img_add(View v) {
		// Increments by one but never above maxBili.
		int bili = Integer.parseInt(text_houqi_bili.getText().toString());
		if (bili < maxBili) {
			text_houqi_bili.setText(""+(bili + 1));
		}
	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		// Any result other than the behaviour log is treated as BidInitSetResult, the only other
		// request this fragment makes.
		if (!"URL_INSERT_USER_BEHAVIOR_LOG".equals(mUrlKey) && resultData != null){
			BidInitSetResult bidInitSetResult = (BidInitSetResult) resultData;
			StaticConstant.bidInitSetResult = bidInitSetResult;
			String json_bidset = UtilGsonTransform.toJson(bidInitSetResult);
			// The configuration is also stored as JSON under "json_bidset", alongside the static
			// cache.
			SharedPreferencesUtils.saveString(AiFaApplication.getInstance().getApplicationContext(), "json_bidset", json_bidset);
			// Hands the result to handler with code 1, which handleMessage matches to re-run
			// initData.
			sendHandler(handler, resultData, 1);
		}
	}

	
	
	/**
	 * Failures are passed to the base fragment only; this class adds no handling of its own.
	 */
	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		System.out.println();
	}
	
	
}
