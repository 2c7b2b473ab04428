/*
 * Shows a filterable, pageable list of lawyers near the device: a region (province then city), a
 * two-level case type and a sort order are picked in one shared popup, stored in searchVo and sent
 * with the current location through the controller. onCreate builds the province list with a
 * leading 全国 entry, the city map and the three sort options, and onCreateView starts location
 * updates and inflates the two popup layouts. Every request goes through loadData, which does
 * nothing but retry until onBaiduLocation has stored a fix. Results reach showUI, which appends
 * them to the list adapter; the tab flag marks a filter-driven reload so that an empty result
 * shows the empty view.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.search.MeetLawyerParam;
import com.ixrofen.base.vo.search.MeetLawyerResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.BaiduLocationListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_MEET_LAWYER_Controller;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseListView;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetLawyerListFragment extends AiFabaseFragment implements BaiduLocationListener {
	
	/**
	 * Made visible only when a reload flagged by tab returns no lawyers; hidden again by the next
	 * non-empty flagged result.
	 */
	@ViewInject(R.id.data_empty)
	private RelativeLayout data_empty;
	private View view;
	/**
	 * Saved list positions, restored when a popup is reopened: left1/right1 for province/city,
	 * left2/right2 for case-type category/subtype, left3 for the sort list.
	 */
	private int left1 = 0;
	private int left2 = 0;
	private int left3 = 0;
	private int right1 = 0;
	private int right2 = 0;
	/**
	 * Both come from showLocalPosition in onCreate; 0 means the 全国 entry.
	 */
	private int defaultProvincePosition;
	private int defaultCityPosition;
	@ViewInject(R.id.ineedlawyer_tabs)
	private LinearLayout ineedlawyer_tabs;
	/**
	 * 区域
	 */
	@ViewInject(R.id.image_area)
	private ImageView image_area;
	@ViewInject(R.id.text_area)
	private TextView text_area;
	
	/**
	 * 案件类型
	 */
	@ViewInject(R.id.image_case_type)
	private ImageView image_case_type;
	@ViewInject(R.id.text_case_type)
	private TextView text_case_type;
	/**
	 * 智能排序
	 */
	@ViewInject(R.id.image_Intelligent_sorting)
	private ImageView image_Intelligent_sorting;
	@ViewInject(R.id.text_Intelligent_sorting)
	private TextView text_Intelligent_sorting;
	/**
	 * Each flag is set to 1 when its popup lists are filled and reset to 0 by that popup's dismiss
	 * listener, so the lists are refilled on every fresh open.
	 */
	private int area_sign = 0;
	private int case_type_sign = 0;
	private int Intelligent_sorting_sign = 0;

	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter = null;
	
	private int sortevaluate = 0;// 评价 
	private int sortyears = 0;// 执业年限
	/**
	 * Flips on each pick of 智能排序: the first pick sends desc, the next asc, and so on.
	 */
	private int recommend = 0;// 推荐

	
	private String provinceName = "";
	String searchLawyerName = null;
	private String cityName = "";
	
	/**
	 * Label for the area tab: names longer than three characters are cut to three plus an
	 * ellipsis.
	 */
	private String substrint_provincename = "";
	
	
	
	/**
	 * Set to 1 before a filter-driven reload; showUI reads it to toggle data_empty and then resets
	 * it to 0.
	 */
	private int tab=0;
	/**
	 * popupwindow 悬浮框
	 */
	private LinearLayout temp_linear;
	private LinearLayout single_list_temp_linear;
	
	/**
	 * 浮框列表
	 */
	private String[] provincearrs;
	/**
	 * provincearrs shifted by one with 全国 at index 0, so positions in the province popup are
	 * indexes into this array, not provincearrs.
	 */
	private String[] newProvinceArrs;
	private String[] cityarrs;
	private String[] sortstrs;
	private String[] caseTypeNamesLeft;
	private String[] caseTypeNamesRight;
	/**
	 * 列表查询字段对象
	 */
	private SearchVo searchVo;

	/**
	 * popupwindow
	 */
	private PopupWindow popupWindow;
	/**
	 * 省市列表
	 */
	private ListView listView_province;
	private ListView listView_city;
	/**
	 * 排序列表
	 * 
	 */
	private ListView single_list;

	/**
	 * 省市区数据
	 */
	private ParseProvinceXML parseProvinceXML;// 地址xml类
	/**
	 * 百度定位
	 */
	private LocationClient mLocationClient;
	/**
	 * Null until the first location fix arrives and cleared again in onDestroyView; loadData and
	 * getData wait on it.
	 */
	private BaiDuLocationPoint baiDuLocationPoint;
	/**
	 * 省市列表
	 */
	private Map<String, String[]> mNewCitisDatasMap;

	/** 律师列表展示------Start */
	@ViewInject(R.id.ineedlawyer_lawyer_listview)
	private BaseListView lawyerListView;
	private LawyerListAdapter lawyerListAdapter;
	/**
	 * Built in onCreateView with this fragment; loadData sends each request through it.
	 */
	private URL_GET_MEET_LAWYER_Controller controller;
	/** 律师列表展示------End */

	/**
	 * 大类别数组
	 */
	private List<CaseTypeVO> caseTypeVOList;

	/**
	 * 刚选择的大类别名称
	 */
	private String case_type_left_name;

	/**
	 * 小类别数组
	 */
	private List<CaseTypeVO> caseTypeVOList2;

	/**
	 * Parsed lazily from the bundled AppData JSON in initView and kept for later calls.
	 */
	private CaseTypeResult caseTypeResult;

	/**
	 * Reuses CaseTypeVO to hold the sort options; the ids 0, -1 and -2 are what the sort click
	 * handler branches on.
	 */
	private List<CaseTypeVO> sortVOList;
	private SortAdpter sortAdpter;// 排序的adapter
	private View view2;

	/**
	 * Set through setCaseTypeID; a nonzero value makes initView preselect the subtype with that
	 * id.
	 */
	private int caseTypeId=0;

	/**
	 * Runs before any view exists, so it only prepares data and the default region; views are
	 * filled in onCreateView.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLocationClient = AiFaApplication.getInstance().mLocationClient;
		searchVo = new SearchVo();
		parseProvinceXML = new ParseProvinceXML(mContext);
		parseProvinceXML.initProvinceDatas();
		// provincearrs 真正的省份
		
		// 加入全国
		provincearrs = parseProvinceXML.mProvinceDatas;
		// Example: with 34 provinces the new array has 35 entries, 全国 at 0 and each province one
		// index later.
		newProvinceArrs = new String[provincearrs.length+1];
		newProvinceArrs[0] = "全国";
		for(int i = 0;i<provincearrs.length;i++){
			newProvinceArrs[i+1]=provincearrs[i];
		}
		
		
		// showLocalPosition returns 0 when no location is stored, which selects 全国.
		defaultProvincePosition=showLocalPosition(newProvinceArrs);
		left1 = defaultProvincePosition;
		provinceName = newProvinceArrs[defaultProvincePosition];
		
		// Example: a five-character name becomes its first three characters plus "…"; a name of
		// three or fewer is kept.
		if (provinceName != null) {
			if (provinceName.length() > 3) {
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else {
				substrint_provincename = provinceName;
			}
		}
		
		Map<String, String[]> mCitisDatasMap = parseProvinceXML.mCitisDatasMap;
		mNewCitisDatasMap = new HashMap<String, String[]>();
	//mCitisDatasMap 真正的市级 加入全国
		mNewCitisDatasMap.put("全国", new String[]{"全国"});
		// 全国 is put first, so any key of the same name in the parsed map would replace it.
		mNewCitisDatasMap.putAll(mCitisDatasMap);
		
		cityarrs = mNewCitisDatasMap.get(provinceName);
		
		// Same matcher on the city array; for 全国 the array has one entry, so the index is 0.
		defaultCityPosition=showLocalPosition(cityarrs);
		right1=defaultCityPosition;
		cityName =cityarrs[defaultCityPosition];
		/**
		 * 智能排序的数据集合
		 */
		sortVOList=new ArrayList<CaseTypeVO>();
		CaseTypeVO caseTypeVO=new CaseTypeVO();
		caseTypeVO.setCase_type_id(0);
		caseTypeVO.setCase_type_name("智能排序");
		sortVOList.add(caseTypeVO);
		CaseTypeVO caseTypeVO2=new CaseTypeVO();
		caseTypeVO2.setCase_type_id(-1);
		caseTypeVO2.setCase_type_name("评价");
		sortVOList.add(caseTypeVO2);
		CaseTypeVO caseTypeVO3=new CaseTypeVO();
		caseTypeVO3.setCase_type_id(-2);
		caseTypeVO3.setCase_type_name("执业年限");
		sortVOList.add(caseTypeVO3);
		// Kept in the same order as sortVOList so a click position indexes both.
		sortstrs=new String[sortVOList.size()];
		for (int i = 0; i < sortVOList.size(); i++) {
			sortstrs[i]=sortVOList.get(i).getCase_type_name();
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Options must be set before start() on the next line.
		InitLocation();
		mLocationClient.start();// 定位SDK
		// Registers this fragment so onBaiduLocation receives fixes and fills baiDuLocationPoint.
		AiFaApplication.getInstance().setLocationListener(this);
		fragmentView = inflater.inflate(
				R.layout.aifa_ineedlawyerfragment_layout, null);
		// Fills the @ViewInject fields and binds the @OnClick handlers; it must follow the inflate
		// and precede the use of text_area below.
		ViewUtils.inject(this, fragmentView);
		controller = new URL_GET_MEET_LAWYER_Controller(this);
		// 等待　定位
		baseHandler.sendEmptyMessage(6);
		// The popup content views are inflated once and reused; creatPopupWindow detaches them
		// from their previous parent before each show.
		view = LayoutInflater.from(mContext).inflate(R.layout.list_view_shengshi, null);
		listView_province = (ListView)view.findViewById(R.id.listView_province);
		listView_city = (ListView)view.findViewById(R.id.listView_shi);
		temp_linear = (LinearLayout) view.findViewById(R.id.temp_linear);
		/**
		 * 智能排序
		 */
		view2 = LayoutInflater.from(mContext).inflate(R.layout.single_list, null);
		single_list = (ListView)view2.findViewById(R.id.single_list);
		single_list_temp_linear=(LinearLayout)view2.findViewById(R.id.single_list_temp_linear);
		text_area.setText(substrint_provincename);
		// The first search uses the default province and city chosen in onCreate.
		searchVo.setProvince(provinceName);
		searchVo.setCity(cityName);
		return fragmentView;
	}

	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		// A non-zero scan span keeps fixes arriving every 3.5 s while the client runs, not just
		// once.
		option.setScanSpan(3500);// 设置发起定位请求的间隔时间为3500ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
		mLocationClient.setLocOption(option);
	}


	/**
	 * For request code 0 this only prints the returned name into a local variable; the
	 * searchLawyerName field is not changed and no search runs.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			String searchLawyerName = null;
			if (data != null) {
				searchLawyerName = data.getStringExtra("lawyerName");
			}
			System.out.println("name = " + searchLawyerName);
		}
	}

	/**
	 * Without a fix it restarts location, shows a wait toast and requeues message 6 after 1000 ms;
	 * with a fix it builds the filters (initView also issues the first list request), logs the
	 * meet_list behavior and hands on to the base class.
	 */
	public void getData() {
		if (baiDuLocationPoint == null) {
			mLocationClient.start();
			showToast("定位中，请稍后...");
			baseHandler.sendEmptyMessageDelayed(6, 1000);
		} else {
			initView();
			// 用户行为接口调用
			UserBehaviorParam userBehaviorParam = new UserBehaviorParam();
			userBehaviorParam.setBehavior("meet_list");// meet_list 
			requestData("URL_INSERT_USER_BEHAVIOR_LOG", userBehaviorParam,
					BaseResult.class, this, false, null);
			super.getData();
		}
	}
	
	/**
	 * 获取默认的定位
	 * 
	 * @param arrays
	 *            区域数组
	 * @return
	 */
	private int showLocalPosition(String[] arrays) {
		// Returns 0 unless both AiFaApplication.province and MainActivity.city are set.
		if (AiFaApplication.province == null
				|| MainActivity.city == null) {
			return 0;
		}
		String city, province;
		city = StaticConstant.selfSelectCity;
		province = StaticConstant.selfSelectProvince;
		int localPosition = 0;
		for (int i = 0; i < arrays.length; i++) {
			// If the user-selected city is not 全国, it matches the user-selected province or city;
			// otherwise it matches the located province, or the located district when
			// AiFaApplication.zhixiashi is 1 and the located city when not. The first matching
			// index wins, and 0 if none matches.
			if(!"全国".equals(city)){
				if (province.equals(arrays[i])
						|| city.equals(arrays[i])) {
					localPosition = i;
					break;
				}
			}else{
				if (AiFaApplication.province.equals(arrays[i])
						|| (AiFaApplication.zhixiashi == 1 ? AiFaApplication.district.equals(arrays[i])
								: AiFaApplication.city.equals(arrays[i]))) {
					localPosition = i;
					break;
				}
			}
			
		}
		return localPosition;
	}

	/**
	 * data must not be null. The keyword goes only into this first-page request; the field is
	 * cleared afterwards, so later refresh or load-more requests send no keyword.
	 */
	public void getSearchName(Intent data) {
		searchLawyerName = data.getStringExtra("lawyerName");
		System.out.println("name = " + searchLawyerName);
		if (searchLawyerName != null) {
			loadData(searchVo, true, searchLawyerName);
			searchLawyerName = null;
		}
	}

	public void onResume() {
		super.onResume();

	}

	public void onDestroyView() {
		// Drops any queued message 6 and unregisters the listener so nothing retries against a
		// destroyed view; clearing the point and adapter makes a recreated view wait for a new fix
		// and bind a new adapter to its new list view.
		baseHandler.removeMessages(6);
		mLocationClient.stop();
		AiFaApplication.getInstance().setLocationListener(null);
		baiDuLocationPoint = null;
		lawyerListAdapter = null;
		super.onDestroyView();
	}
	
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Adapters and the popup are created only on the first call and reused afterwards; the
	 * case-type data is rebuilt from caseTypeResult on every call.
	 */
	private void initView() {
		if (provinceAdapter == null) {
			provinceAdapter = new ProvinceAdapter(mContext);
		}

		if (cityAdapter == null) {
			cityAdapter = new CityAdapter(mContext);
		}

		if (sortAdpter == null) {
			sortAdpter = new SortAdpter(mContext);
			sortAdpter.setSelectedPosition(0);
		}
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// With focusable true and outside touches off, the popup is closed by the back key or
			// by taps on the filler layouts wired below.
			popupWindow.setOutsideTouchable(false);// 不可以点击外部
			popupWindow.setFocusable(true);// popupwindow内部可以操作焦点、点击事件
			// 透明度半透明
			ColorDrawable popubackground = new ColorDrawable(getResources().getColor(R.color.bantouming));
			popupWindow.setBackgroundDrawable(popubackground);
			
			temp_linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			
			single_list_temp_linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
		/**
		 * 案件类型填充
		 */
		if (caseTypeResult == null) {
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
				// Requires a non-empty category list whose first category has a subtype list; the
				// right-hand list starts with that first category's subtypes.
				case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
				caseTypeNamesLeft = new String[caseTypeVOList.size()];
				for (int i = 0; i < caseTypeVOList.size(); i++) {
					caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
				}

				// 小类别数据，一开始要显示第一个大类别，下级小类型
				caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
				caseTypeNamesRight = new String[caseTypeVOList2.size()];
				for (int i = 0; i < caseTypeVOList2.size(); i++) {
					caseTypeNamesRight[i] = caseTypeVOList2.get(i)
							.getCase_type_name();
				}
				// Searches every category for the subtype with id caseTypeId; a match sets the
				// saved positions, the tab label and the search id, and tab = 1 so an empty result
				// shows data_empty.
				if(caseTypeId!=0){
					for (int i = 0; i < caseTypeVOList.size(); i++) {
						for (int j = 0; j < caseTypeVOList.get(i).getCaseTypeVOList().size(); j++) {
							if(caseTypeVOList.get(i).getCaseTypeVOList().get(j).getCase_type_id()==caseTypeId){
								left2=i;
								right2=j;
								text_case_type.setText(caseTypeVOList.get(i).getCaseTypeVOList().get(j).getCase_type_name());
								searchVo.setId(caseTypeId);
								tab=1;
								List<CaseTypeVO> caseTypeVOListTempRight = caseTypeVOList.get(left2).getCaseTypeVOList();
								caseTypeVOList2 = caseTypeVOListTempRight;
								caseTypeNamesRight= new String[caseTypeVOListTempRight.size()];
								 for (int k = 0; k < caseTypeVOListTempRight.size(); k++) {
									 caseTypeNamesRight[k]=caseTypeVOListTempRight.get(k).getCase_type_name();
								 }
								cityAdapter.getDatas(caseTypeNamesRight);
								break;
							}
						}
					}
					
					
				}
			}
		
			// Default sort field is recommend; page 1 is requested and any list contents are
			// cleared.
			searchVo.setField("recommend");
			loadData(searchVo, true, null);

		
	}
	/**
	 * 填充listView
	 * 
	 * @param sign
	 *            区分省市与案件类型与智能排序
	 */
	private void loadlistview(final int sign) {
		// sign 1 is area, 2 is case type, 3 is sort. provinceAdapter and cityAdapter are shared by
		// the area and case-type popups, so their data must be reset on every open; the listeners
		// are set again each time so they capture the current sign.
		if (sign == 1) {
			provinceAdapter.getDatas(newProvinceArrs);
		} else if (sign == 2) {
			provinceAdapter.getDatas(caseTypeNamesLeft);
		}else if (sign==3) {
			sortAdpter.getDatas(sortstrs);
		}
		if (sign == 1) {
			cityAdapter.getDatas(cityarrs);
		} else if (sign == 2) {
			cityAdapter.getDatas(caseTypeNamesRight);
		} else if (sign == 3) {
			// 智能排序只需要一层listView
		}

		
		/**
		 * 智能排序的listview
		 */
		single_list.setAdapter(sortAdpter);
		single_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Evaluate and practice years alternate the static SortAdpter.tag between 1 and
				// -1: picking while tag is 1 sends asc and sets -1, otherwise desc and sets 1.
				// Because tag is static, both options share one alternation.
				left3 = position;
				sortAdpter.setSelectedPosition(position);
				sortAdpter.notifyDataSetInvalidated();
				if (-1==sortVOList.get(position).getCase_type_id()) {
					searchVo.setField("evaluate");// 评价 asc desc
					if (SortAdpter.tag == 1) {
						SortAdpter.tag = -1;
						searchVo.setSort("asc");
					} else {
						SortAdpter.tag = 1;
						searchVo.setSort("desc");// 正序asc 逆序 desc
					}
					text_Intelligent_sorting.setText("评价");
					/**
					 * 友盟统计
					 */
					UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART,"评价");
				} else if (-2==sortVOList.get(position).getCase_type_id()) {
					searchVo.setField("practice_date");// 执业时间 asc desc
					if (SortAdpter.tag == 1) {
						SortAdpter.tag = -1;
						searchVo.setSort("asc");
					}else {
						SortAdpter.tag = 1;
						searchVo.setSort("desc");// 正序asc 逆序 desc
					}
					text_Intelligent_sorting.setText("执业年限");
					/**
					 * 友盟统计
					 */
					UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART,"执业年限");
				}else if (sortVOList.get(position).getCase_type_id()==0) {
					searchVo.setField("recommend");
					if (recommend == 0) {
						searchVo.setSort("desc");
						recommend = 1;
					} else {
						searchVo.setSort("asc");
						recommend = 0;
					}
					text_Intelligent_sorting.setText("智能排序");
					/**
					 * 友盟统计
					 */
					UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART,"智能排序");
				}
				// Any pick reloads page 1 with the list cleared, and tab = 1 lets showUI show the
				// empty view.
				loadData(searchVo, true, null);
				tab = 1;
				popupWindow.dismiss();
			}
		});
		
		
		listView_province.setAdapter(provinceAdapter);
		// 左侧省份的事件监听
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// Choosing a province only refreshes the city list; no request is sent until a
				// city is chosen.
				if (sign == 1) {
					left1 = position;
					provinceName = newProvinceArrs[position];
					cityarrs = mNewCitisDatasMap.get(provinceName);
					cityAdapter.getDatas(cityarrs);
				} else if (sign == 2) {
					left2 = position;
					case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
					caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
					// A category without subtypes gets an empty list, so the right-hand list shows
					// nothing and no null is indexed.
					if (caseTypeVOList2 == null) {
						caseTypeVOList2 = new ArrayList<>();
					}
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					 for (int j = 0; j < caseTypeVOList2.size(); j++) {
						 caseTypeNamesRight[j]=caseTypeVOList2.get(j).getCase_type_name();
					 }
					cityAdapter.getDatas(caseTypeNamesRight);
				} else if (sign == 3) {
						popupWindow.dismiss();
				}
				provinceAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});

		listView_city.setAdapter(cityAdapter);
		// 右侧市级的事件监听
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				// 右侧 第一个位置
				if (sign == 1) {
					// The request uses the province last chosen on the left (or the default) with
					// the city chosen here; the area tab shows only the city.
					right1 = position;
					String fin_province = provinceName;
					String fin_city = cityarrs[position];
					System.out.println(fin_province + "++++++++++++++++++++++++++++++++++++++++"+fin_city);
					text_area.setText(fin_city);
					tab = 1;
					searchVo.setProvince(fin_province);
					searchVo.setCity(fin_city);
					loadData(searchVo, true, null);

					/**
					 * 友盟统计
					 */
					UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_AREA,fin_province+" "+fin_city);
				} else if (sign == 2) {
					right2 = position;
					// caseTypeNamesRight and caseTypeVOList2 are built in the same order, so one
					// position gives both the name and the id.
					String case_type_right_name = caseTypeNamesRight[position];
					System.out.println(case_type_left_name + "-----------------"
							+ case_type_right_name);
					// 案件类型
					text_case_type.setText(case_type_right_name);
					/**
					 * 友盟统计
					 */
					UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_CASETYPE,case_type_right_name);
					tab = 1;
					searchVo.setId(caseTypeVOList2.get(position).getCase_type_id());
					loadData(searchVo, true, null);
				} else if (sign == 3) {

				}
				popupWindow.dismiss();
			}
		});

	}
	/**
	 * The result is cast to MeetLawyerResult. A flagged reload (tab == 1) hides or shows
	 * data_empty, and an empty flagged result skips loadLawyerData; other results are appended
	 * directly.
	 */
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		if (result != null) {
			MeetLawyerResult mlr = (MeetLawyerResult) result;
			if(tab==1){
				tab=0;
				if(mlr.getLawyerList()==null||mlr.getLawyerList().size()==0){
					data_empty.setVisibility(View.VISIBLE);
				}else{
					data_empty.setVisibility(View.GONE);
					loadLawyerData(mlr);
				}
			}else{
				loadLawyerData(mlr);
			}
		}
	}
	/**
	 * The adapter and the pull listeners are created on first use: refresh reloads page 1 with
	 * clearing, load more asks for the next page without it. New lawyers are appended, since
	 * loadData already cleared the list for a fresh search.
	 */
	private void loadLawyerData(MeetLawyerResult mlr){
		if (lawyerListAdapter == null) {
			lawyerListAdapter = new LawyerListAdapter(this, mInflater,
					"meet_lawyer_list");
			lawyerListView.setAdapter(lawyerListAdapter);
			lawyerListView.setXListViewListener(new BaseListView.IXListViewListener() {
				public void onRefresh() {
					// 刷新加载
					loadData(searchVo, true, null);
				}
				public void onLoadMore() {
					// 翻页加载
					loadData(searchVo, false, null);
				}
			});
		}
		if (lawyerListAdapter.getLawyerVOs() != null) {
			if (mlr.getLawyerList() != null) {
				lawyerListAdapter.getLawyerVOs().addAll(mlr.getLawyerList());
			}
    	} else if (mlr.getLawyerList() != null) {
    		lawyerListAdapter.setLawyerVOs(mlr.getLawyerList());
    	}
    	lawyerListAdapter.notifyDataSetChanged();
		// Example: a total of 45 with 45 rows loaded turns load more off; 40 of 45 leaves it on.
		if (lawyerListAdapter.getCount() >= mlr.getTotalCount()) {
			lawyerListView.setPullLoadEnable(false);
		} else {
			lawyerListView.setPullLoadEnable(true);
		}
		lawyerListView.stopLoadMore();
		lawyerListView.stopRefresh();
	}

	@OnClick(R.id.ineedlawyer_choose_area)
	private void chooseAres(View v) {
		if (area_sign == 0) {
			area_sign = 1;
			select(1);
			loadlistview(1);
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);
		} 
		
		creatPopupWindow(view, ineedlawyer_tabs, 1);
	}

	@OnClick(R.id.ineedlawyer_case_type)
	private void caseType(View v) {
		if (case_type_sign == 0) {
			case_type_sign = 1;
			select(2);
			loadlistview(2);
			provinceAdapter.setSelectedPosition(left2);
			cityAdapter.setSelectedPosition(right2);
		} 
		creatPopupWindow(view, ineedlawyer_tabs, 2);
	}

	@OnClick(R.id.ineedlawyer_intelligent_sorting)
	private void intelligentSorting(View v) {
		if (Intelligent_sorting_sign == 0) {
			Intelligent_sorting_sign = 1;
			select(3);
			loadlistview(3);
			sortAdpter.setSelectedPosition(left3);
		}
		creatPopupWindow(view2, ineedlawyer_tabs, 3);
	}
	/**
	 * 根据信息改变字体图片样式
	 * 
	 * @param sign
	 */
	private void select(int sign) {
		if (sign == 1) {
			text_area.setTextColor(getResources().getColor(R.color.blue));
			image_area.setImageResource(R.drawable.down);
			text_case_type.setTextColor(Color.BLACK);
			image_case_type.setImageResource(R.drawable.up);
			text_case_type.setTextColor(Color.BLACK);
			image_case_type.setImageResource(R.drawable.up);

		} else if (sign == 2) {
			text_case_type.setTextColor(getResources().getColor(R.color.blue));
			image_case_type.setImageResource(R.drawable.down);
			text_area.setTextColor(Color.BLACK);
			image_area.setImageResource(R.drawable.up);
			text_Intelligent_sorting.setTextColor(Color.BLACK);
			image_Intelligent_sorting.setImageResource(R.drawable.up);
		} else if (sign == 3) {
			text_Intelligent_sorting.setTextColor(getResources().getColor(
					R.color.blue));
			image_Intelligent_sorting.setImageResource(R.drawable.down);
			text_area.setTextColor(Color.BLACK);
			image_area.setImageResource(R.drawable.up);
			text_case_type.setTextColor(Color.BLACK);
			image_case_type.setImageResource(R.drawable.up);
		}
	}

	/**
	 * 加载popupwindow佛框
	 * 
	 * @param addView
	 *            悬浮框区域
	 * @param dropDownView
	 *            父控件 （ineedlawyer_tab）
	 * @param areaType (区分 是哪个数据)
	 */
	private void creatPopupWindow( View addView,
			final View dropDownView, final int areaType) {
		// A View can have only one parent, so the reused content is removed from its previous
		// container before it becomes the popup's content.
		ViewGroup vp = (ViewGroup) addView.getParent();
		if (vp != null) {
			vp.removeAllViews();
		}
		popupWindow.setContentView(addView);
		popupWindow.showAsDropDown(dropDownView, 0, 0);// 相对父控件位置
		// The listener is replaced on each show, so dismissal resets only the tab that opened this
		// popup.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			public void onDismiss() {
				if (areaType == 1) {
					area_sign = 0;
					text_area.setTextColor(Color.BLACK);
					image_area.setImageResource(R.drawable.up);
				} else if (areaType == 2) {
					case_type_sign = 0;
					text_case_type.setTextColor(Color.BLACK);
					image_case_type.setImageResource(R.drawable.up);
				} else if (areaType == 3) {
					Intelligent_sorting_sign = 0;
					text_Intelligent_sorting.setTextColor(Color.BLACK);
					image_Intelligent_sorting.setImageResource(R.drawable.up);
				}
			}
		});
	}
	/**
	 * Without a fix it restarts location, shows a toast, queues message 6 and sends nothing; with
	 * a fix it builds the request from searchVo and the current location.
	 */
	private void loadData(SearchVo searchVo,boolean clearData,String searchName){
		if(baiDuLocationPoint==null){
			mLocationClient.start();
			showToast("定位中，请稍后...");
			baseHandler.sendEmptyMessageAtTime(6, 3000);
			return;
		}
			MeetLawyerParam meetLawyerParam = new MeetLawyerParam();
			meetLawyerParam.setCase_type_id(searchVo.getId());
			meetLawyerParam.setSort(searchVo.getSort());
			meetLawyerParam.setField(searchVo.getField());
			meetLawyerParam.setPage_size(20);
			if (searchName != null) {
				meetLawyerParam.setKeyword(searchName);
			}
			if(!clearData && lawyerListAdapter != null){
				// Next page from rows loaded at 20 per page: 40 rows give ceil(2.0) + 1 = 3, and
				// 45 rows give ceil(2.25) + 1 = 4.
				double d = Math.ceil(lawyerListAdapter.getCount()*1.0/20);
				int page = (int) (d + 1);
				meetLawyerParam.setPage(page);
			}else{
				meetLawyerParam.setPage(1);
			}
			// The list is emptied before the request is sent, so a fresh search never shows stale
			// rows beside new ones.
			if(clearData && lawyerListAdapter != null &&
					lawyerListAdapter.getCount()>0){
				lawyerListAdapter.getLawyerVOs().clear();
				lawyerListAdapter.notifyDataSetChanged();
			}
			meetLawyerParam.setCity(searchVo.getCity());
			meetLawyerParam.setProvince(searchVo.getProvince());
			meetLawyerParam.setLatitude(baiDuLocationPoint.getLatitude());
			meetLawyerParam.setLongitude(baiDuLocationPoint.getLongitude());
			controller.getMeetLawyerList(meetLawyerParam);
	}
	
	/**
	 * initView reads this value, so it takes effect only if set before getData calls initView.
	 */
	public void setCaseTypeID(int caseTypeID) {
		this.caseTypeId = caseTypeID;
	}
	@Override
	public void onBaiduLocation(BaiDuLocationPoint locationPoint) {
		baiDuLocationPoint = locationPoint;
	}
}
