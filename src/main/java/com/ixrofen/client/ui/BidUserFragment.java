/*
 * Shows a paged list of bid requests that can be filtered by region, case type and a status or
 * sort order, and lets a logged-in user publish a new request. onCreate builds the province and
 * city tables from parsed XML with 全国 put in front. onCreateView injects the views, inflates two
 * popup layouts and requests the first page. getData creates the adapters, the shared popup and
 * the case-type tables from bundled JSON. Tapping a tab fills the shared adapters through
 * loadlistview and shows the popup under the tab bar; each choice updates the one bidListParam and
 * calls getBidList, whose reply pages are appended in showUI.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.BidUserAdapter;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.DemandAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BidUserFragment extends AiFabaseFragment {
    /**
     * Created in onCreateView with this fragment; getBidList hands it every list request.
     */
    private URL_GET_BID_LIST_Cotroller controller;
    private BidUserAdapter bidUserAdapter;
    /**
     * The one filter object shared by every panel: region, case type, status, sort field and
     * direction stay in it until they are overwritten, so choices made in different panels add up.
     */
    private BidListParam bidListParam;
    //省市xml解析
    private ParseProvinceXML parseProvinceXML;
    
    /**
     * Province name to its cities: the parsed map plus an entry that maps 全国 to the one-element
     * array {全国}, so choosing 全国 still yields a city list.
     */
    private HashMap<String, String[]> mNewCitisDatasMap;
    //当前选中的省名
    private String provinceName = "";
    //标题栏显示的省名（超长截断）
    private String substrint_provincename = "";
    /**
     * Start index for the three-character cut of the province label.
     */
    private final int DEFAULT_POSITION_ZERO_TEXT = 0;
    //当前选中的市名
    private String cityName = "";
    //定义一个Popup
    private PopupWindow popupWindow;
    //定义一个上面的转向图标
    @ViewInject(R.id.image_area)
    private ImageView image_area;
    //定义一个显示地区的按钮
    @ViewInject(R.id.text_area)
    private TextView text_area;
    //定义案件类型的图标和按钮
    @ViewInject(R.id.image_case_type)
    private ImageView image_case_type;
    @ViewInject(R.id.text_case_type)
    private TextView text_case_type;
    //定义需求排序的图标和按钮
    @ViewInject(R.id.image_demand)
    private ImageView image_demand;
    @ViewInject(R.id.text_demand)
    private TextView text_demand;
    //弹窗下拉的锚点标签栏
    @ViewInject(R.id.ineedlawyer_tabs)
    private LinearLayout ineedlawyer_tabs;
    //定义省的一级列表的view
    private View view;
    /**
     * Layout for the single-list popup used by the demand panel; view holds the two-column layout
     * that region and case type share.
     */
    private View view2;
    //省市外面的那个整体View
    private LinearLayout temp_linear;
    //排序模式下背景点透明
    private LinearLayout single_list_temp_linear;
    //填省的listview
    private ListView listView_province;
    //填地市的listview
    private ListView listView_city;
    //是否收费的勾勾钩
    private int is_fee = 0;
    
    /**
     * left1, left2 and left4 remember the highlighted left or single-list row of the region,
     * case-type and demand panels, and left3 does the same for the sort list. They are reapplied
     * on reopening because the region and case-type panels share one pair of adapters.
     */
    private int left1 = 0;
    private int left2 = 0;
    private int left3 = 0;
    private int left4 = 0;

    /**
     * right1 and right2 remember the highlighted right-column row for region and case type.
     */
    private int right1 = 0;
    private int right2 = 0;
    
    private ProvinceAdapter provinceAdapter;
    /**
     * Index in newProvinceArrs of the located province, or 0 (全国) if none matches; it seeds left1
     * and the tab label.
     */
    private int defaultProvincePosition;
    private int defaultCityPosition;
    //过滤省的数组
    private String[] provincearrs ;
    //新的省的数组
    private String[] newProvinceArrs ;

    /**
     * Cities of the current province. It starts as {全国} and is replaced together with provinceName
     * on every province tap, so city taps always index the array that belongs to provinceName.
     */
    private String[] cityarrs ;

    /**
     * Each flag is 1 while its panel has been loaded and not yet dismissed; the dismiss listener
     * sets it back to 0 so the next tap reloads the lists.
     */
    private int area_sign = 0,case_type_sign = 0,Intelligent_sorting_sign = 0,demand_sign = 0;

    private CityAdapter cityAdapter = null;
    //智能排序的adapter
    private SortAdpter sortAdpter ;
    //定义一个单个的listview
    private ListView single_list;
    //全国的所有的案件一级标题名称
    private String[] caseTypeNamesLeft;
    /**
     * Names of the children of the chosen top-level case type, in the same order as
     * caseTypeVOList2.
     */
    private String[] caseTypeNamesRight;
    private String case_type_left_name;
    /**
     * Children of the chosen top-level case type; in case-type mode a right-column tap reads the
     * case_type_id from this list at the tapped position.
     */
    private List<CaseTypeVO> caseTypeVOList2;
    private List<CaseTypeVO> caseTypeVOList;
    private List<CaseTypeVO> sortVOList;	
    private String[] sortstrs;
    private DemandAdapter demandAdapter;
    /**
     * Maps a second-level case_type_id to its name. It is built once in getData and handed to the
     * list adapter when that adapter is first created.
     */
    private HashMap<Integer, String> caseTypeMap;
    /**
     * Demand options keyed 0 to 4. The click handler compares labels taken from this map, so the
     * keys must follow the row order of sortstrs.
     */
    private HashMap<Integer, String> demandHashMap;
    /**
     * Parsed once from the bundled JSON default and kept, so later getData calls skip the parse.
     */
    private CaseTypeResult caseTypeResult;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		 // The XML must be parsed before the arrays and maps below are read, because they all come
		 // from this parser's fields.
		 parseProvinceXML = new ParseProvinceXML(mContext);
        parseProvinceXML.initProvinceDatas();
        // newProvinceArrs is this array shifted one place right, with 全国 at index 0. For n parsed
        // provinces it has n+1 entries, and every province-list position refers to it.
        provincearrs = parseProvinceXML.mProvinceDatas;
        //定义一个字符串数录（为了填装新的数组）
        newProvinceArrs = new String[provincearrs.length+1];
        //在数组第一个位置增添“全国”
        newProvinceArrs[0] = "全国";
        //遍历add地区的全部省份
        for (int i = 0; i < provincearrs.length; i++) {
			newProvinceArrs[i+1] = provincearrs[i];
		}
        //获得省默认的位置
        defaultProvincePosition = showLocalPosition(newProvinceArrs);
        left1 = defaultProvincePosition;
        //通过地位置获得本地地名
        provinceName = newProvinceArrs[defaultProvincePosition];
        if (provinceName != null) {
        	// Names longer than three characters are cut to their first three characters plus …; a
        	// name of three characters or fewer is shown whole.
        	if(provinceName.length() > 3){
        		substrint_provincename = provinceName.substring(DEFAULT_POSITION_ZERO_TEXT, 3)+"…";
        	}else{
        		substrint_provincename = provinceName;
        	}
		}
        //获得map
        Map<String, String[]> mCitisDatasMap =  parseProvinceXML.mCitisDatasMap;
        mNewCitisDatasMap = new HashMap<String,String[]>();
        //创建全国对应的map数组
        mNewCitisDatasMap.put("全国", new String[]{"全国"});
        // 全国 is added before putAll, so a parsed key with the same name would replace it.
        mNewCitisDatasMap.putAll(mCitisDatasMap);
        
        
        //地区列表默认取全国
       provinceName = newProvinceArrs[DEFAULT_POSITION_ZERO_TEXT];
        // provinceName has just been reset to index 0, so cityarrs is {全国}. The located province
        // only sets the tab label and left1, while the first request filters on 全国.
        cityarrs = mNewCitisDatasMap.get(provinceName);	
        //默认地区的位置
        defaultCityPosition =  showLocalPosition(cityarrs);
        // cityarrs has a single element here, so showLocalPosition can only return 0 and right1
        // starts at 0.
        right1 = defaultCityPosition;
        //通过地区位置获得地区名字
        cityName = cityarrs[defaultCityPosition];
        demandHashMap = new HashMap<>();
        demandHashMap.put(0, "发布时间");
        demandHashMap.put(1, "参与人数");
        demandHashMap.put(2, "保证金高低");
        demandHashMap.put(3, "招标中");
        demandHashMap.put(4, "招标结束");
        // sortstrs is filled by looking up keys 0 to size-1, which works only because the keys
        // above run without gaps from 0.
        sortstrs = new String[demandHashMap.size()];
        for (int i = 0; i < demandHashMap.size(); i++) {
        	sortstrs[i] = demandHashMap.get(i);
		}
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_bid_user_layout, container, false);
		shouldClear = false;
		// Fills the @ViewInject fields from fragmentView; every view field used below and in the
		// click handlers is null until this runs.
		ViewUtils.inject(this,fragmentView);
		controller = new URL_GET_BID_LIST_Cotroller(this);
		bidListParam = new BidListParam();
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		//初始化填充布局
		view = LayoutInflater.from(mContext).inflate(R.layout.list_view_shengshi, null);
		//将省份加入
		listView_province = (ListView) view.findViewById(R.id.listView_province);
		//将地市增加
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		//获取最外层的布局
		temp_linear = (LinearLayout) view.findViewById(R.id.temp_linear);
		//初始化填充布局
		view2 = LayoutInflater.from(mContext).inflate(R.layout.single_list, null);
		//填充升序降序listview
		single_list = (ListView) view2.findViewById(R.id.single_list);
		//整体的linear
		single_list_temp_linear = (LinearLayout) view2.findViewById(R.id.single_list_temp_linear);
		//初始化地区
		text_area.setText(substrint_provincename);
		//设置默认地区
		bidListParam.setProvince(provinceName);
		// The first page is requested with province and city both set to 全国, whatever located
		// province the tab shows.
		bidListParam.setCity(cityName);
		// true makes the request start at page 1.
		getBidList(bidListParam,true);
		return fragmentView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	  /**
	   * 初始化适配器、弹窗和案件类型数据
	   */
	  @Override
	  public void getData(){
		  // The adapters are recreated on every call, so earlier selections are kept in the left
		  // and right fields instead of in the adapters.
		  provinceAdapter = new ProvinceAdapter(mContext);
			provinceAdapter.setSelectedPosition(0);
		  cityAdapter = new CityAdapter(mContext);
		  sortAdpter = new SortAdpter(mContext);
		  sortAdpter.setSelectedPosition(0);
		  demandAdapter = new DemandAdapter(mContext);
		  demandAdapter.setSelectedPosition(0);
			//实例化popupWindow
			if(popupWindow ==null){
				// The popup is built only once. Its listeners need temp_linear and
				// single_list_temp_linear, so onCreateView must have run before getData.
				popupWindow = new PopupWindow(mContext);
				popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
				popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
				// Outside touch and focus let a tap outside the popup close it, and closing fires
				// the dismiss listener set in creatPopupWindow.
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				//点击空白地方的半透明效果
				ColorDrawable popubackground = new ColorDrawable(this.getResources().getColor(R.color.bantouming));
				popupWindow.setBackgroundDrawable(popubackground);
				// The popup fills the area below the tabs, so a tap on the translucent space
				// around the lists reaches these outer layouts and closes it.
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
		
		  if(caseTypeResult == null){
			  caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		  }
			  if(caseTypeResult!=null&&caseTypeResult.getCaseTypeVOList()!=null){
				  // Built once, from the second level only. Top-level entries without children add
				  // nothing, and a repeated id keeps the last name.
				  if(caseTypeMap == null){
					  caseTypeMap = new HashMap<>();
					  // This local list hides the field of the same name; the field is assigned
					  // from the same result further down.
					  List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();
					  for(int i=0;i<caseTypeVOList.size();i++){
						  List<CaseTypeVO> caseTypeVOListright = caseTypeVOList.get(i).getCaseTypeVOList();
						  if(caseTypeVOListright!=null){
							  for(CaseTypeVO caseTypeVO2right : caseTypeVOListright){
								  caseTypeMap.put(caseTypeVO2right.getCase_type_id(), caseTypeVO2right.getCase_type_name());
							  }
						  }
					  }
				  }
				  
			//全部案件左边列表
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			//获得第0个位置的左边文字
			case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
			//得到全国的所有的一级案件名称
			caseTypeNamesLeft = new String[caseTypeVOList.size()];
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
			}
		
			 // Before any left-row tap, the right column shows the children of the first top-level
			 // type, so that entry must have a child list.
			 caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
			//新建存储字符串数组
			 caseTypeNamesRight = new String[caseTypeVOList2.size()];
			for (int i = 0; i < caseTypeVOList2.size(); i++) {
				caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
				
			}
			  }
		  super.getData();
	  }
	
	/**
	 * Returns the index of the first entry that matches the located province or city, or 0 when
	 * there is no match or either location is null. When zhixiashi is 1 only the province is
	 * compared.
	 */
	private int showLocalPosition(String[] str){
		int defaultProvincePosition = 0;
		// Both located names must be present; otherwise nothing is compared and 0 is returned,
		// which is 全国 in newProvinceArrs.
		if(AiFaApplication.province != null && MainActivity.city != null){
			for (int i = 0; i < str.length; i++) {
				//有相同的
				if (AiFaApplication.province.equals(str[i])) {
					defaultProvincePosition = i;
					return defaultProvincePosition;
				}else if(AiFaApplication.zhixiashi == 1){
					continue;
				}else if(MainActivity.city.equals(str[i])){
					defaultProvincePosition = i;
					return defaultProvincePosition;
				}
			}
			 
		}
		
		return defaultProvincePosition;
	}
	/**
	 * 根据sign填充对应的数据和listview
	 */
	private void loadlistview(final int sign) {
		// Region (1) and case type (2) reuse provinceAdapter and cityAdapter for the two columns,
		// so opening either panel swaps their data. Sign 4 fills demandAdapter, and sign 3 loads
		// no data here.
		if (sign == 1) {
			provinceAdapter.getDatas(newProvinceArrs);
		} else if(sign == 2){
			provinceAdapter.getDatas(caseTypeNamesLeft);
		}else if(sign == 3){
			
		} else if(sign == 4){
			demandAdapter.getDatas(sortstrs);
		}
		if (sign == 1) {
			cityAdapter.getDatas(cityarrs);
		} else if(sign == 2){
			cityAdapter.getDatas(caseTypeNamesRight);
		}
		// The single list gets the sort or the demand adapter; for signs 1 and 2 it keeps the
		// adapter it already had.
		if(sign == 3){
			single_list.setAdapter(sortAdpter);
		}else if(sign == 4){
			single_list.setAdapter(demandAdapter);
		}
		// All three list listeners are replaced on every call with ones that capture this sign, so
		// taps are handled for whichever panel was loaded last.
		single_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (sign == 3) {
					//智能排序
					// 通过点击的位置 拿到当前地位置所对应的字符串
					left3 = position;
					sortAdpter.setSelectedPosition(position);
					sortAdpter.notifyDataSetInvalidated();
					// Id -1 sorts newest first and id -2 sorts by most participants; any other id
					// leaves the field and direction unchanged.
					if(-1==sortVOList.get(position).getCase_type_id()){
						bidListParam.setField("create_time");
						bidListParam.setSort("desc");
					}
					else if(-2 == sortVOList.get(position).getCase_type_id()){
						bidListParam.setField("competitive_num");
						bidListParam.setSort("desc");
					}
					getBidList(bidListParam, true);
				}else if (sign == 4) {//排序
					//需求界面
					// 通过点击的位置 拿到当前地位置所对应的字符串
					left4 = position;
					// 招标中 and 招标结束 set the status to 0 and -1 and leave the sort field as it was.
					// They also set tag to 1, so the next sort tap starts with asc.
					if("招标中".equals(demandHashMap.get(position))){
						demandAdapter.tag = 1;
						bidListParam.setStatus(0);
						text_demand.setText("招标中");
					}else if("招标结束".equals(demandHashMap.get(position))){
						demandAdapter.tag = 1;
						bidListParam.setStatus(-1);
						text_demand.setText("招标结束");
					}else if("发布时间".equals(demandHashMap.get(position))){
						bidListParam.setField("create_time");
					// The three sort options share tag, and each tap flips it: from tag 1 a tap
					// gives asc and sets tag to -1, and the next tap gives desc and sets it back
					// to 1, even when that tap is on a different field.
					if(demandAdapter.tag == 1){
						demandAdapter.tag = -1;
						bidListParam.setSort("asc");
					}else{
						demandAdapter.tag = 1;
						bidListParam.setSort("desc");
					}
					text_demand.setText("发布时间");
					}else if("参与人数".equals(demandHashMap.get(position))){
						bidListParam.setField("competitive_num");
					if(demandAdapter.tag == 1){
						demandAdapter.tag = -1;
						bidListParam.setSort("asc");
					}else{
						demandAdapter.tag = 1;
						bidListParam.setSort("desc");
					}
					text_demand.setText("参与人数");
					}else if("保证金高低".equals(demandHashMap.get(position))){
						bidListParam.setField("deposit");
					if(demandAdapter.tag == 1){
						demandAdapter.tag = -1;
						bidListParam.setSort("asc");
					}else{
						demandAdapter.tag = 1;
						bidListParam.setSort("desc");
					}
					text_demand.setText("保证金高低");
					}
					demandAdapter.setSelectedPosition(position);
					demandAdapter.notifyDataSetInvalidated();
					// Every choice reloads from page 1 with all the filters gathered in
					// bidListParam.
					getBidList(bidListParam, true);
				}
				// Dismissing here also fires the dismiss listener, which resets the panel flag and
				// the tab look.
				popupWindow.dismiss();
			}
		});
		// 将adapter 加入listview里面
		listView_province.setAdapter(provinceAdapter);
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A province tap only refreshes the city column and the tab label. No request is
				// sent until a city is chosen, so bidListParam keeps the previous province until
				// then.
				if (sign == 1) {
					//所有的省
					// 通过点击的位置 拿到当前地位置所对应的字符串
					left1 = position;
					provinceName = newProvinceArrs[position];
					//根据position得到所对应的下一级列表
					cityarrs = mNewCitisDatasMap.get(provinceName);
					 cityAdapter.getDatas(cityarrs);
					 text_area.setText(provinceName);
				}else if (sign == 2) {
					//全部案件
					// 通过点击的位置 拿到当前地位置所对应的字符串
					left2 = position;
					case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
					// A top-level type without children becomes an empty list, so the right column
					// is simply cleared.
					caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
					if (caseTypeVOList2 == null) {
						caseTypeVOList2 = new ArrayList<>();
					}
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					for (int i = 0; i < caseTypeVOList2.size(); i++) {
						caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
						
					}
					cityAdapter.getDatas(caseTypeNamesRight);
				}else if (sign == 3) {
					//智能排序
				}
				// Only the left highlight moves; the right column's selected index is not reset
				// here.
				provinceAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});

		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				if (sign == 1) {
					right1 = position;
					// provinceName and cityarrs are always updated together, so the province and
					// city sent here belong together.
					String fin_province = provinceName;
					String fin_city = cityarrs[position];
				System.out.println(fin_province+"++++++++++++++++++++++++++++++++++++++++"+fin_city);
					bidListParam.setProvince(fin_province);
					bidListParam.setCity(fin_city);
					text_area.setText(fin_city);
					getBidList(bidListParam, true);
				}else if (sign == 2) {
					right2 = position;
					//right_name被点击之后赋值
					String case_type_right_name = caseTypeNamesRight[position];
					System.out.println(case_type_left_name+"-----------------"+case_type_right_name);
					// The id comes from caseTypeVOList2, which has the same order as
					// caseTypeNamesRight, so the filter and the label refer to the same child.
					bidListParam.setCase_type_id(caseTypeVOList2.get(position).getCase_type_id());
					text_case_type.setText(caseTypeVOList2.get(position).getCase_type_name());
					getBidList(bidListParam, true);
				}else if (sign == 3) {
					//智能排序
				}
				popupWindow.dismiss();
			}
		});
	}
	

/************************
 * @区域选择
 ************************/
@OnClick(R.id.text_area)
private void chooseAres(View v){
	//判断单击事件动作显示和控制单击方向
	System.out.println("11111111111111111111111111111111");
	// The lists are loaded and the selections restored only when the panel is not already marked
	// open; the popup is shown either way.
	if (area_sign == 0) {
		area_sign = 1;
		select(1);
	loadlistview(1);
	// The selections have to be restored because the same adapters may have been showing case
	// types with other highlighted rows.
	provinceAdapter.setSelectedPosition(left1);
	cityAdapter.setSelectedPosition(right1);
	}
	creatPopupWindow(view, ineedlawyer_tabs, 1);
}
/*****************
 * @专业列表选择
****************/
@OnClick(R.id.text_case_type)
private void caseType(View v){
	System.out.println("22222222222222222222222222222");
	// Same pattern as the region tab, but it loads the case-type names and restores left2 and
	// right2.
	if (case_type_sign == 0) {
		case_type_sign = 1;
		select(2);
		//填充左边的adapter
	loadlistview(2);
	provinceAdapter.setSelectedPosition(left2);
	cityAdapter.setSelectedPosition(right2);
	}
	//透明充满不覆盖标题 ，2 案件类型，标识符
	creatPopupWindow(view,ineedlawyer_tabs, 2);
}
/***************
 * @智能排序
 ***************/
@OnClick(R.id.text_demand)
private void ineedlawyer_demand(View v){
	// The demand panel uses only the single list, so only left4 is restored.
	if (demand_sign == 0) {
		demand_sign = 1;
		select(4);
		loadlistview(4);
		demandAdapter.setSelectedPosition(left4);
	}
	// Shows view2, the single-list layout, under the same tab bar.
	creatPopupWindow(view2, ineedlawyer_tabs, 4);
	
}
/************
 * @发布需求
 ************/
@OnClick(R.id.tender_layout)
private void tender_layout(View v){
	// Without stored user info the user is sent to registration. Otherwise the publish screen
	// opens with request code 1, and onActivityResult answers that code with a page-1 reload.
	if(StaticConstant.getUserInfoResult()==null){
		showToast("请注册/登录");
		toOtherActivity(RegisterActivity.class, null);
	}else{
		Intent intent = new Intent(getActivity(),BidUserPublishActivity2.class);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
}

/**
 * @根据点击事件判断填充不同的内容
 * @状态栏变色
 * @param sign 1 地区 ,2 案件类型 ,3 排序 ,4 需求
 */
private void select(int sign) {
	//判断变色
	//判断是哪个的单击事件
	if(sign==1){
	// The chosen tab turns blue with the down icon and the other two turn black with the up icon;
	// sign 3 resets all three.
	text_area.setTextColor(getResources().getColor(R.color.blue));
	image_area.setImageResource(R.drawable.down);
	text_case_type.setTextColor(Color.BLACK);
	image_case_type.setImageResource(R.drawable.up);
	text_demand.setTextColor(Color.BLACK);
	image_demand.setImageResource(R.drawable.up);
	}else if (sign==2) {
		text_case_type.setTextColor(getResources().getColor(R.color.blue));
		image_case_type.setImageResource(R.drawable.down);
		text_area.setTextColor(Color.BLACK);
		image_area.setImageResource(R.drawable.up);
		text_demand.setTextColor(Color.BLACK);
		image_demand.setImageResource(R.drawable.up);
	}else if (sign == 3) {
		text_area.setTextColor(Color.BLACK);
		image_area.setImageResource(R.drawable.up);
		text_case_type.setTextColor(Color.BLACK);
		image_case_type.setImageResource(R.drawable.up);
		text_demand.setTextColor(Color.BLACK);
		image_demand.setImageResource(R.drawable.up);
	}else if (sign == 4) {
		text_demand.setTextColor(getResources().getColor(R.color.blue));
		image_demand.setImageResource(R.drawable.down);
		text_area.setTextColor(Color.BLACK);
		image_area.setImageResource(R.drawable.up);
		text_case_type.setTextColor(Color.BLACK);
		image_case_type.setImageResource(R.drawable.up);
		
	}
}

//动态add进省的整体布局view
private void creatPopupWindow(View addView,View lineardown,final int areaType) {
		
		//将界面view的parent remove掉 
		ViewGroup parent = (ViewGroup) addView.getParent();
		// A View can have only one parent, so the layout is detached before setContentView;
		// removeAllViews removes every child of that parent, not just this view.
		if (parent != null) {
			parent.removeAllViews();
		}
	//把popupWindow显现出来
		popupWindow.setContentView(addView);
		// Anchored to the tab bar with no offset, so the popup opens right below it.
		popupWindow.showAsDropDown(lineardown,0,0);
		// The listener is replaced on each opening, so it resets the flag and tab look of the
		// panel that was just shown.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (areaType == 1) {
					area_sign = 0;
					text_area.setTextColor(Color.BLACK);
					image_area.setImageResource(R.drawable.up);
				}else if (areaType == 2) {
					case_type_sign = 0;
					text_case_type.setTextColor(Color.BLACK);
					image_case_type.setImageResource(R.drawable.up);
				}else if (areaType == 3) {
					Intelligent_sorting_sign = 0;
					
				}else if (areaType == 4) {
					demand_sign = 0;
					text_demand.setTextColor(Color.BLACK);
					image_demand.setImageResource(R.drawable.up);
				}
			}
		});
	}
	/**
	 * Pull-to-refresh list; its refresh and load-more callbacks are set when showUI creates the
	 * adapter.
	 */
	@ViewInject(R.id.bid_user_listview)
	private BaseListView listView;
	/**
	 * Hidden as soon as any non-null result arrives.
	 */
	@ViewInject(R.id.empty_img)
	private ImageView empty_img;
	private void getBidList(BidListParam bidListParam,boolean cleardate){
		// The page size is fixed at 20, and the next page number comes from the rows already
		// shown: 40 rows give ceil(40/20)+1 = 3, and 45 rows give ceil(2.25)+1 = 4.
		bidListParam.setPage_size(20);
		int page = 1;
		if(cleardate || bidUserAdapter == null){
			page = 1;
		}else{
			page = (int)(Math.ceil(bidUserAdapter.getCount()*1d/20))+1;
		}
		// For page 1 the old rows are cleared before the request, so the append in showUI starts
		// from an empty list.
		if(page==1 && bidUserAdapter!=null && bidUserAdapter.getCount()>0){
			bidUserAdapter.getBidList().clear();
			bidUserAdapter.notifyDataSetChanged();
		}
		bidListParam.setPage(page);
		controller.getBidList(bidListParam);
	}
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// A null result skips every list update but still stops the refresh and load-more
		// indicators below.
		if(result!=null) {
			BidListResult listResult = (BidListResult) result;
			listView.setVisibility(View.VISIBLE);
			empty_img.setVisibility(View.GONE);
			// The adapter and list callbacks are created on the first reply. Refresh reloads page
			// 1, and load-more asks for the next page.
			if(bidUserAdapter == null){
				bidUserAdapter = new BidUserAdapter(this, mInflater);
				bidUserAdapter.setCaseTypeMap(caseTypeMap);
				listView.setAdapter(bidUserAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener()
				{
					@Override
					public void onRefresh() {
						getBidList(bidListParam,true);
					}

					@Override
					public void onLoadMore() {
						getBidList(bidListParam,false);
					}
				});
			}
			// Replies are always appended; getBidList clears the list beforehand for page-1
			// requests.
			if (bidUserAdapter.getBidList() != null) {
				bidUserAdapter.getBidList().addAll(listResult.getBidList());
			} else {
				bidUserAdapter.setBidList(listResult.getBidList());
			}
			bidUserAdapter.notifyDataSetChanged();
			int count = bidUserAdapter.getCount();
			int maxcount = listResult.getTotalCount();
			// Load-more stays on while fewer rows than totalCount are shown: with a total of 45,
			// 40 rows keep it on and 45 rows turn it off.
			if (count >= maxcount) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK, the return from the publish screen, reloads page 1;
		// any other result leaves the list as it is.
		switch (requestCode) {
			case 1:
				switch (resultCode){
					case Activity.RESULT_OK:
						getBidList(bidListParam,true);
				}
				break;
		}
	}
}
