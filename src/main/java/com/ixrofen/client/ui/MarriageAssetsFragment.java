/*
 * Runs the marriage-asset witnessing form: the user picks a region from a province/city popup,
 * enters a phone number and a short description, and submitting passes these to
 * LawyerToSeekPayActivity for payment. onCreate parses the province XML and preselects the
 * province and city that match the app's stored location. onCreateView inflates the form and the
 * popup's list layout, then getData fills in the phone and builds the popup. Each time the region
 * row is tapped, the two lists are rebound and the last picks are highlighted again. The province
 * and city fields carry the chosen region into the order.
 */
package com.ixrofen.client.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_MARRIAGE_ASSETS_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 婚姻财产见证
 */
public class MarriageAssetsFragment extends AiFabaseFragment {
	
	/**
	 * Starts as the located default and is replaced only when a city is tapped in the popup;
	 * submit sends it as "province".
	 */
	private String province = null;//趣保存省份
	private String city = null;//趣保存城市
	private String provinceName = "";//从解析的XML中获得省份的名字
	private String cityName = "";//从解析的XML中获得城市的名字
	private String substrint_provincename ="";//把省份多余的字符串去掉
	/**
	 * Index from showLocalPosition, or 0 when nothing matches.
	 */
	private int defaultProvincePosition;//这个是在通过地理位置获确定的默认省份的位置
	private int defaultCityPosition;//这个是在通过地理位置获确定的默认城市的位置
	private ParseProvinceXML parseProvinceXML = null;//new 解析省份的对象
	private ListView listView_province = null;//省份listview
	private ListView listView_city = null;//城市listview
	/**
	 * Last tapped province and city indices, highlighted again each time the popup opens.
	 */
	private int left1 = 0, right1 = 0;//省份和城市的位置的数值
	/**
	 * Set to 1 when the popup opens and back to 0 on dismiss, so every open rebinds the lists.
	 */
	private int area_sign = 0;//一个标记
	private String[] provincearrs = null;//省份的值存入数组中
	private String[] cityarrs = null;//城市的值存入数组中
	@ViewInject(R.id.text_area)
	private TextView text_area;//选择地区
	/**
	 * Popup content that holds both lists plus four edge views whose taps close the popup.
	 */
	private View view;
	private LinearLayout temp_top, temp_bottom;
	private View temp_left, temp_right;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter = null;
	private PopupWindow popupWindow;//显示省份和城市的popupwindow
	@ViewInject(R.id.assets_user_content_edit)
	private EditText assetsContent;//描述内容输入框
	@ViewInject(R.id.assets_user_phone)
	private EditText assetsPhone;//电话号码输入框
	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;
	private URL_MARRIAGE_ASSETS_Controller controller;
	private ChooseAreaDialog areaDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseProvinceXML = new ParseProvinceXML(mContext);
		// 获取解析出来的数据
		parseProvinceXML.initProvinceDatas();

		// 获取省份数据
		provincearrs = parseProvinceXML.mProvinceDatas;
		// With no stored location or no match, this is 0, so the first province becomes the
		// default.
		defaultProvincePosition = showLocalPosition(provincearrs); // 获取默认数据在列表中的位置
		left1 = defaultProvincePosition; // 布局加载默认位置
		provinceName = provincearrs[defaultProvincePosition]; // 弹出窗口默认省份

		if (provinceName != null) {
			if (provinceName.length() > 3) {
				// Province names longer than three characters are cut to three plus an ellipsis
				// for display; the full name is what gets sent as the order's province.
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else
				substrint_provincename = provinceName;
			province = provinceName;
		}

		// 获取城市数据,以及默认位置
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
		defaultCityPosition = showLocalPosition(cityarrs);// 获取默认数据在列表中的位置
		right1 = defaultCityPosition; // 布局加载默认城市的位置
		cityName = cityarrs[defaultCityPosition];
		city = cityName;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_marriage_assets_layout, container, false);
		// Must run before text_area is used below, or the injected views are still null.
		ViewUtils.inject(this, fragmentView);
		// Inflated without a parent; creatPopupWindow detaches it before each show.
		view = LayoutInflater.from(mContext).inflate(R.layout.list_view_case_type, null);
		listView_province = (ListView) view.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		// The label starts with the shortened province, while the field keeps the full name.
		text_area.setText("地域: " + substrint_provincename + "-" + city);
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = view.findViewById(R.id.temp_left);
		temp_right = view.findViewById(R.id.temp_right);
		// Needs the temp_* views found above, since getData attaches the dismiss listeners to
		// them.
		getData();
		return fragmentView;
	}
	
	/**
	 * Returns the first index whose entry equals the app's stored province, or else the stored
	 * city unless zhixiashi is 1. E.g. for {"A","B","C"}, province "X", city "C" and zhixiashi 0,
	 * i=2 matches the city and 2 is returned. The same search serves the city array, where a
	 * province-name match is tried first.
	 */
	private int showLocalPosition(String[] province) {
		int position = 0;
		if (AiFaApplication.province != null && MainActivity.city != null) {
			for (int i = 0; i < province.length; i++) {
				if (AiFaApplication.province.equals(province[i])) {
					position = i;
					return position;
				} else {
					// When the zhixiashi flag is 1, only the province is compared.
					if (AiFaApplication.zhixiashi == 1) {
						continue;
					}
					if (MainActivity.city.equals(province[i])) {
						position = i;
						return position;
					}
				}
			}
		}
		return position;
	}
	
	
	@Override
	public void getData() {
		// The phone is prefilled only when cached user info is present.
		if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
			assetsPhone.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
		}
		provinceAdapter = new ProvinceAdapter(mContext);
		cityAdapter = new CityAdapter(mContext);
		// Built once, so repeated getData calls keep the first popup and its listeners.
		if (popupWindow == null) {
			// 点击选择地域按钮弹出窗口
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			ColorDrawable popubackground = new ColorDrawable(mContext.getResources().getColor(R.color.bantouming));// 弹出区域的背景设置成半透明的
			popupWindow.setBackgroundDrawable(popubackground);
			temp_top.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_bottom.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_left.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_right.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
		super.getData();
	}
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
				showToast(result.getStatusCodeInfo());
			}
			assetsContent.setText(null);
			baseHandler.sendEmptyMessageDelayed(7, 500);
		}
		super.showUI(result);
	}
	
	/**
	 * With sign 1, both adapters are reloaded from the current arrays before the listeners are set
	 * again; other signs keep the adapters' existing data.
	 */
	private void loadlistview(final int sign) {
		// 省份
		if (sign == 1) {
			provinceAdapter.getDatas(provincearrs);
			cityAdapter.getDatas(cityarrs);
		}

		listView_province.setAdapter(provinceAdapter);
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 获取城市数据
				if (sign == 1) {
					left1 = position; // 省份点击时位置
					provinceName = provincearrs[position];
					// Picking a province swaps the city list; province and city change only when a
					// city of it is tapped.
					cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
					cityAdapter.getDatas(cityarrs);
				}
				// Highlighting and redraw run for any sign, even when no data changed.
				provinceAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}

		});

		// 城市
		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				if (sign == 1) {
					right1 = position; // 城市点击点击位置
					String fin_province = provinceName;
					// cityarrs is the list for the province tapped last, so this city belongs to
					// provinceName.
					String fin_city = cityarrs[position];
					System.out.println(fin_province + "++++++++++++++++++++++++++++++++++++++++" + fin_city); // 测试
					// Tapping a city updates the label, right1 and the province and city sent with
					// the order.
					province = fin_province;
					city = fin_city;
					// The label now shows the full province name, unlike the shortened one set at
					// start.
					text_area.setText("地域: " + provinceName + "-" + fin_city);
				}
				// Dismissing triggers the listener in creatPopupWindow, which resets area_sign.
				popupWindow.dismiss();

			}
		});
	}
	
	private void creatPopupWindow(View addView, View dropDownView, final int areaType) {
		// The view may still sit in the popup's previous container, and a view with a parent
		// cannot be set as content again, so that container is emptied first.
		ViewGroup parent = (ViewGroup) addView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		popupWindow.setContentView(addView);
		popupWindow.showAtLocation(dropDownView, Gravity.TOP, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Only type 1 resets the open flag and restores the label colour; chooseAres
				// always passes 1.
				if (areaType == 1) {
					area_sign = 0;
					text_area.setTextColor(Color.BLACK);
				}
			}

		});
	}
	
	/**
	 * 选择城市
	 * @param v
	 */
	@OnClick(R.id.choose_area_container)
	private void chooseAres(View v){
		// Since the flag is reset on every dismiss, this branch runs on every open and restores
		// left1/right1 as the highlights.
		if (area_sign == 0) {
			area_sign = 1;
			loadlistview(1);
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);

		}
		// jindutiao only supplies the window token; the popup fills the screen from the top.
		creatPopupWindow(view, jindutiao, 1);
	}
	
	@OnClick(R.id.marriagebtn)
	private void submit(View v){
		// Checks run in order (phone present, phone format, description present), and each failure
		// shows a toast and stops.
		String phone = assetsPhone.getText().toString().trim();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
			return;
		}
		if (!StrUtil.isMobileNo(phone)) {
			showToast("手机号码格式不正确");
			return;
		}
		
		String content = assetsContent.getText().toString().trim();
		if (StrUtil.isEmpty(content)) {
			showToast("请输入简短法律事务描述!");
			return;
		}
		
		// Fixed order values: price 1000, type 3, case_type_id 1 and order_info 7.
		Bundle bundle = new Bundle();
		bundle.putDouble("price", 1000);
		bundle.putInt("type", 3);
		bundle.putString("phone", phone);
		//这个是需要传到下单时候的参数 
		bundle.putString("province", province);
		bundle.putString("city", city);
		bundle.putString("content", content);
		bundle.putInt("case_type_id", 1);//案例类型ID
		bundle.putInt("order_info", 7);
		bundle.putString("descript", "婚姻财产见证服务费");
		toOtherActivity(LawyerToSeekPayActivity.class, bundle);
	}
}
