/*
 * Builds the first step of a request form, where the user picks a region (province and city) and a
 * case type, enters a phone number and a description, and submit passes all of it to the next
 * activity. onCreate parses the province and city data and preselects a region through
 * showLocalPosition. getData fills the area label and phone field, creates the shared popup once
 * and parses the bundled case-type JSON. A single popup view holding two lists serves both
 * pickers: loadlistview(1) fills it with provinces and cities, and loadlistview(2) fills it with
 * parent and child case types. The sign captured by the click listeners decides which fields a tap
 * updates, and left1/right1 and left2/right2 keep the highlighted rows for each mode between
 * openings.
 */
package com.ixrofen.client.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_LAWYER_CALLBACK_Controller;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class LawyerToSeekMeFragment extends AiFabaseFragment {
	@ViewInject(R.id.text_area)
	private TextView text_area;
	@ViewInject(R.id.case_type_text)
	private TextView case_type_text;
	@ViewInject(R.id.lawyer_seek_me_phone_edit)
	private EditText phoneEdit;
	@ViewInject(R.id.lawyer_seek_me_content_edit)
	private EditText contentEdit;
	private URL_LAWYER_CALLBACK_Controller controller;

	private String[] provincearrs;
	private String[] cityarrs; 
	private  ParseProvinceXML parseProvinceXML;
	private ListView listView_province;
	private ListView listView_city;
	private ProvinceAdapter provinceAdapter;
	private PopupWindow popupWindow;
	private View view;
	/**
	 * Indexes into provincearrs and cityarrs that match the user's region, found once in onCreate;
	 * 0 when nothing matches.
	 */
	private int defaultProvincePosition;
	private int defaultCityPosition;
	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;
	private String province = null ;
	private String city = null;
	/**解析到的案件类型model内容**/
	private CaseTypeResult caseTypeResult;
	/**左边listview**/
	private CaseTypeAdapter caseTypeAdapter;
	private List<CaseTypeVO> caseTypeVOList;
	private String case_type_left_name;
	private List<CaseTypeVO> caseTypeVOList2;
	private String[] caseTypeNamesLeft;
	private String[] caseTypeNamesRight;
	/**
	 * Stays -1 until a child case type is tapped, so submit sends -1 as casetype when the user
	 * never picks one.
	 */
	private int caseTypeId = -1;
	private LinearLayout temp_top;
	private LinearLayout temp_bottom;
	private View temp_left;
	private View temp_right;
	//省的名字
	private String provinceName = "";
	//城市的名字
	private String cityName = "";
	private String substrint_provincename = "";
	//案件类型原来选中的左边行下标
	private int left1 = 0;
	//左边案件类型被选中的下标
	private int left2 = 0;
	//区域选中行
	private int right1 = 0;
	//案件类型选中行
	private int right2 = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		///解析省市区
		parseProvinceXML = new ParseProvinceXML(mContext);
		// initProvinceDatas must run before mProvinceDatas and mCitisDatasMap are read below.
		parseProvinceXML.initProvinceDatas();
		///默认地址显示
		provincearrs = parseProvinceXML.mProvinceDatas;
		defaultProvincePosition = showLocalPosition(provincearrs);
		left1 = defaultProvincePosition;
		provinceName = provincearrs[defaultProvincePosition];
		if(provinceName != null){
			// Names longer than three characters are cut to three plus an ellipsis. For example, a
			// five-character name becomes its first three characters followed by "…". The
			// full name is what goes into province and is later sent on.
			if(provinceName.length()>3){
				///判断省截取后还是否是3字以上
				substrint_provincename = provinceName.substring(0, 3)+"…";
			}else{
				substrint_provincename = provinceName;
			}
			province = provinceName;
		}
		// The city list is looked up by the full province name, and the default city index is then
		// searched in that list with the same matching rules.
		cityarrs   = parseProvinceXML.mCitisDatasMap.get(provinceName);
		defaultCityPosition = showLocalPosition(cityarrs);
		right1      = defaultCityPosition;
		cityName	= cityarrs[defaultCityPosition];
		city	= cityName;
	}
	/**
	 * Returns the index of the located or selected region in the given names, or 0.
	 */
	private int showLocalPosition(String[] NamesArray){
		int showpositon = 0;
		// Both the located province and the located city must be known; otherwise index 0 is
		// returned for any list. The first matching entry wins, and a list with no match also
		// yields 0.
		if(AiFaApplication.province!=null&&MainActivity.city!=null){
			String selfSelectCity = StaticConstant.selfSelectCity;
			String selfSelectProvince = StaticConstant.selfSelectProvince;
			for(int ii = 0; ii < NamesArray.length;ii++){
				// With 全国 selected, the located province matches in the province list and the
				// located city matches in the city list; for example, if the located province is
				// at index 5 of provincearrs, 5 is returned.
				if("全国".equals(selfSelectCity)){//所选城市是全国代表当前使用用户选择的是定位城市
					if(AiFaApplication.province.equals(NamesArray[ii]) || MainActivity.city.equals(NamesArray[ii])){
						showpositon = ii;
						break;
					}
					else if(AiFaApplication.zhixiashi == 1 && AiFaApplication.district.equals(NamesArray[ii])){
						showpositon = ii;
						break;
					}
				}else{//不是全国情况
						// Otherwise the user's own chosen province or city is matched, so the same
						// method serves both the province and the city lists.
						if(selfSelectProvince.equals(NamesArray[ii])||selfSelectCity.equals(NamesArray[ii])){//selfselectProvince like 重庆,上海;
							showpositon = ii;
							break;
						}
				}
			}	
		return showpositon;
		}else{
			return 0;
		}
	}
	/**
	 * createView
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_lawyertoseekmefragment_layout_new,
						container, false);
		ViewUtils.inject(this, fragmentView);
		// sendEmptyMessageAtTime takes an absolute uptime in milliseconds, not a delay; message 6
		// is handled by the inherited baseHandler.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		
		//////列表选择界面////
		view = LayoutInflater.from(mContext).inflate(R.layout.list_view_case_type, null);// 自定义布局
		listView_province = 	(ListView)view.findViewById(R.id.listView_province);
		listView_city = (ListView)view.findViewById(R.id.listView_shi);
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = (View) view.findViewById(R.id.temp_left);
		temp_right = (View) view.findViewById(R.id.temp_right);
		
		return fragmentView;
	}
	@Override
	public void getData() {
		// The area label is filled only when a city was found in onCreate or picked in the popup.
		if(!StrUtil.isEmpty(city)){
			// For these four municipalities, the province name is shown instead of the city. The
			// comparison uses province, which is the full name.
			if("北京市".equals(province) || "上海市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)){
				text_area.setText(province);	
			}else{
				text_area.setText(city);
			}
		}
		
		// The phone field is prefilled only for a logged-in user with user info.
		if(StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null){
			phoneEdit.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
		}
		// The adapters are rebuilt on every getData call, but the popup and its dismiss listeners
		// are created only once.
		provinceAdapter = new ProvinceAdapter(mContext);
		cityAdapter = new CityAdapter(mContext );
		////
		if (popupWindow == null)
		{
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// Being outside-touchable and focusable lets taps outside the popup, and the back key,
			// close it.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			ColorDrawable popubackground = new ColorDrawable(R.color.bantouming);
			popupWindow.setBackgroundDrawable(popubackground);	
			temp_top.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_bottom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_left.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}	
		
		// 读取本地写好的案件类型数据
		if(caseTypeResult == null){
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
			if (caseTypeResult != null
					&& caseTypeResult.getCaseTypeVOList() != null) {
				caseTypeVOList = caseTypeResult.getCaseTypeVOList();
				// By default the right-hand list shows the children of the first parent case type.
				case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
				caseTypeNamesLeft = new String[caseTypeVOList.size()];
				for (int i = 0; i < caseTypeVOList.size(); i++) {
					caseTypeNamesLeft[i] = caseTypeVOList.get(i)
							.getCase_type_name();
				}
				caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
				caseTypeNamesRight = new String[caseTypeVOList2.size()];
				for (int i = 0; i < caseTypeVOList2.size(); i++) {
					caseTypeNamesRight[i] = caseTypeVOList2.get(i)
							.getCase_type_name();
				}
			}
		
		
		////
		super.getData();
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			// A non-null result schedules message 7 on the base handler before the base showUI
			// runs.
			baseHandler.sendEmptyMessageAtTime(7, 500L);
		}
		super.showUI(result);
	}
	
	private CityAdapter cityAdapter = null;
	/**
	 * A sign of 1 loads provinces and cities, and a sign of 2 loads parent and child case types.
	 * Both adapters and listeners are replaced on each call, so the popup always acts on the mode
	 * it was last opened in.
	 */
	private void loadlistview(final int sign){
		
		if(sign==1){
			//province名字列表
			provinceAdapter.getDatas(provincearrs);
		}else if(sign == 2){
			//设置左边
			provinceAdapter.getDatas(caseTypeNamesLeft);
		}
		if(sign==1){
			//city名字列表
			cityAdapter.getDatas(cityarrs);
		}else if(sign == 2){
			//设置右边
			cityAdapter.getDatas(caseTypeNamesRight);
		}
		listView_province.setAdapter(provinceAdapter);
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap on a province only refreshes the right-hand list with that province's
				// cities.
				if(sign==1){
					///返回选中省份住市区赋值给province临时变量
					
					left1 = position;
					provinceName = provincearrs[position];//获取点击选中的省份
					cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);//根据省得到相应的城市
					cityAdapter.getDatas(cityarrs);
					// province is set to the full name once a city of this province is picked.
				}else if(sign == 2){
					left2 = position;
					case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
					caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
					// A parent case type with no children gets an empty list, so the right-hand
					// side shows no rows instead of failing on a null list.
					if (caseTypeVOList2 == null) {
						caseTypeVOList2 = new ArrayList<>();
					}
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					for (int i = 0; i < caseTypeVOList2.size(); i++) {
						caseTypeNamesRight[i] = caseTypeVOList2.get(i)
								.getCase_type_name();
					}
					cityAdapter.getDatas(caseTypeNamesRight);
				}
				// The left row is highlighted, and both lists are invalidated so the new
				// right-hand data and highlight are redrawn.
				provinceAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
				
			}
		});
		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated(); 
				if(sign == 1){
					right1 = position;
					String fin_province = provinceName;
					// cityarrs always belongs to the province tapped last, so province and city
					// stay a matching pair. The area label then shows the city even for a
					// municipality, unlike getData.
					String fin_city = cityarrs[position];
					province = fin_province;
					System.out.println(fin_province+"++++++++++++++++++++++++++++++++++++++++"+fin_city);
					city = fin_city;
					text_area.setText(city);
				}else if(sign == 2){
					right2 = position;
					String case_type_right_name = caseTypeNamesRight[position];
					System.out.println(case_type_left_name+"-----------------"+case_type_right_name);
					// Only a child case type sets caseTypeId and the label. Tapping a parent
					// changes neither.
					caseTypeId = caseTypeVOList2.get(position).getCase_type_id();
					case_type_text.setText(caseTypeVOList2.get(position).getCase_type_name());
				}
				// Any tap in the right-hand list ends the selection and closes the popup, in
				// either mode.
				popupWindow.dismiss();
			}
		});
	}
	// 显示选择列表弹窗
	private void creatPopupWindow(View addView,View dropDownView,int areaType)
	{
		// 保证添加视图的时，不会出现已有的View异常
		ViewGroup parent = (ViewGroup) addView.getParent();
		if (parent != null) {
			// The same content view is reused across showings. If it still has a parent,
			// setContentView would fail with a "child already has a parent" error, so it is
			// detached first.
			parent.removeAllViews();
		}
		popupWindow.setContentView(addView);
		// Because the popup is sized MATCH_PARENT, it covers the window, anchored at the top of
		// the window that jindutiao belongs to.
		popupWindow.showAtLocation(dropDownView, Gravity.TOP, 0, 0);
	}
	@OnClick(R.id.submit)
	private void submit(View v){
		// A user who is not logged in gets a toast, and the register screen opens 600 ms later
		// instead of the form being sent.
		if(StaticConstant.getUserInfoResult() == null){
			showToast("请注册/登录");
			baseHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					toOtherActivity(RegisterActivity.class, null);
				}
			}, 600);
		}else{
			
			// An empty phone number is rejected before the format check, and each failure returns
			// without navigating.
			String phone = phoneEdit.getText().toString().trim();
			if(StrUtil.isEmpty(phone)){
				showToast("请输入您的手机号码！");
				return;
			}else if(!StrUtil.isMobileNo(phone)){
				showToast("手机号码格式不正确");
				return;
			}
			
			String content = contentEdit.getText().toString().trim();
			// province and city may still be the defaults picked in onCreate if the user never
			// opened the area picker.
			Bundle bundle = new Bundle();
			bundle.putString("province", province);
			bundle.putString("city", city);
			bundle.putString("content", content);
			bundle.putString("phone", phone);
			bundle.putInt("casetype", caseTypeId);
			toOtherActivity(LawyerToSeekMeActivity2.class, bundle);
			
		}
		
	}

	
	/**
	 * 区域选择
	 */
	@OnClick({R.id.lawyer2seek_area})
	private void lawyer2seekme_area(View v){
		// After the lists are loaded, the rows remembered from the last region pick are
		// highlighted again before the popup is shown.
		loadlistview(1);
		provinceAdapter.setSelectedPosition(left1);
		cityAdapter.setSelectedPosition(right1);
		creatPopupWindow(view, jindutiao, 1);
	}
	/**
	 * 案件类型选择
	 */
	@OnClick({R.id.lawyer2seek_case_type})
	private void lawyer2seekme_case_type(View v){
		// The case-type picker reuses the same popup and adapters, restoring its own remembered
		// rows, left2 and right2.
		loadlistview(2);
		provinceAdapter.setSelectedPosition(left2);
		cityAdapter.setSelectedPosition(right2);
		creatPopupWindow(view, jindutiao, 2);
	}
}
