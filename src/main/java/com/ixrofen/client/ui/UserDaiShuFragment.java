/*
 * Form for ordering a written legal document: the user enters a phone number and a short
 * description, picks a province and city in a full-screen popup, and submits. Submitting forwards
 * these values together with fixed order values to LawyerToSeekPayActivity. onCreate loads the
 * province and city arrays from ParseProvinceXML and preselects the entries that match the current
 * location; onCreateView inflates both the form and the popup content. chooseAres fills the two
 * lists when the popup opens. Picking a province swaps in its cities, and a city tap stores the
 * choice and closes the popup, whose dismiss listener resets the state so the next opening
 * reloads.
 */
package com.ixrofen.client.ui;

import android.graphics.Color;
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
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_LETTER_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 代书
 */
public class UserDaiShuFragment extends AiFabaseFragment {
	@ViewInject(R.id.daishu_user_phone)
	private EditText daishuPhone;

	@ViewInject(R.id.daishu_user_content_edit)
	private EditText daishuContent;
	
	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;
	
	@ViewInject(R.id.text_area)
	private TextView text_area;
	
	private URL_ADD_LETTER_Controller controller;
	
	private ChooseAreaDialog areaDialog;
	private PopupWindow popupWindow;
	private ParseProvinceXML parseProvinceXML;
	// 省
	private String[] provincearrs;
	// 市
	private String[] cityarrs;
	/**
	 * Popup content holding the province list, the city list and the four margin views;
	 * onCreateView inflates it without a parent.
	 */
	private View view;
	private int defaultProvincePosition;
	private int defaultCityPosition;
	private ListView listView_province;
	private ListView listView_city;
	/**
	 * Province and city sent with the order; they start as the location defaults set in onCreate.
	 */
	private String province = null;
	private String city = null;
	private String provinceName = "";
	private String cityName = "";
	private String substrint_provincename = "";
	/**
	 * Selected positions in the province and city lists, restored each time the popup opens.
	 */
	private int left1 = 0;
	private int right1 = 0;
	/**
	 * 0 while the popup lists still need loading, 1 once chooseAres has loaded them; reset to 0 on
	 * dismiss.
	 */
	private int area_sign = 0;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter = null;
	private LinearLayout temp_top, temp_bottom;
	private View temp_left, temp_right;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				// Province data must be parsed before any position or name below is read.
				parseProvinceXML = new ParseProvinceXML(mContext);
				parseProvinceXML.initProvinceDatas();
				provincearrs = parseProvinceXML.mProvinceDatas;
				defaultProvincePosition = showLocalPosition(provincearrs);
				left1 = defaultProvincePosition;
				provinceName = provincearrs[defaultProvincePosition];
				if (provinceName != null) {
					// A name longer than three characters is cut for the label, e.g. a
					// five-character name becomes its first three characters plus an ellipsis;
					// province keeps the full name.
					if (provinceName.length() > 3) {
						substrint_provincename = provinceName.substring(0, 3)
								+ "…";
					} else {
						substrint_provincename = provinceName;
					}
					province = provinceName;
				}
				// The city array is looked up by the full province name, so the default city comes
				// from the default province's own list.
				cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
				defaultCityPosition = showLocalPosition(cityarrs);
				right1 = defaultCityPosition;
				cityName = cityarrs[defaultCityPosition];
				city = cityName;
				
	}
	/**
	 * 根据当前位置取当前选中的
	 * */
	private int showLocalPosition(String[] datas) {
		// Returns the first index whose entry equals the stored province or, unless zhixiashi is
		// 1, the current city; the same check serves both the province array and the city array.
		// If either stored value is null or nothing matches, index 0 is chosen.
		if (AiFaApplication.province != null
				&& MainActivity.city != null){
			for (int i = 0; i < datas.length; i++) {
				if (AiFaApplication.province.equals(datas[i])) {
					return i;
				} else if (AiFaApplication.zhixiashi == 1) {
					continue;
				} else if (MainActivity.city.equals(datas[i])) {
					return i;
				}
			}
			
		}
		return 0;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_daishu_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		// Inflated once per view and reused as the popup content; creatPopupWindow detaches it
		// from any earlier parent before each showing.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.list_view_case_type, null);
		listView_province = (ListView) view.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		// The label uses the shortened province name here, while a city tap later writes the full
		// name.
		text_area.setText("地域: " + substrint_provincename + "-" + city);
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = (View) view.findViewById(R.id.temp_left);
		temp_right = (View) view.findViewById(R.id.temp_right);
		// getData is called directly, so the popup and its margin listeners exist before the area
		// row can be tapped.
		getData();
		return fragmentView;
	}

	@Override
	public void getData() {
		// Prefills the phone field from cached user info when a user and their info are present.
		if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
			daishuPhone.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
		}

		// New adapters are made on every getData call; they get their data only when
		// loadlistview(1) runs.
		provinceAdapter = new ProvinceAdapter(mContext);
		 

		cityAdapter = new CityAdapter(mContext);
		// The popup is created once. It fills the screen, and a tap on any of the four margin
		// views around the lists dismisses it.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			ColorDrawable popubackground = new ColorDrawable(R.color.bantouming);
			popupWindow.setBackgroundDrawable(popubackground);
			temp_top.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
				}
			});
			temp_bottom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
				}
			});
			temp_left.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
				}
			});
			temp_right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					popupWindow.dismiss();
				}
			});
			
		}
		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {
		// On a result, shows its status text if there is any, clears the description and posts
		// message 7 to the base handler after 500 ms.
		if (t != null) {
			if (!StrUtil.isEmpty(t.getStatusCodeInfo()))
				showToast(t.getStatusCodeInfo());
			daishuContent.setText(null);		
			baseHandler.sendEmptyMessageDelayed(7, 500);
		}
		super.showUI(t);
	}
	
	/** 加载ListView **/
	private void loadlistview(int sign) {
		// 对adapter对象和数据重新初始化
		if (sign == 1) {
			provinceAdapter.getDatas(provincearrs);
			cityAdapter.getDatas(cityarrs);
			
		}
		listView_province.setAdapter(provinceAdapter);
		listView_province
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							AdapterView<?> parent, View view,
							int position, long id) {
						// Choosing a province replaces the city list with that province's cities.
						// It does not change province or city until a city is tapped.
						if (sign == 1) {
							left1 = position;
							provinceName = provincearrs[position];
							cityarrs = parseProvinceXML.mCitisDatasMap
									.get(provinceName);
							cityAdapter.getDatas(cityarrs);
						}
						provinceAdapter
								.setSelectedPosition(position);
						
						// Both lists are invalidated so that the highlight moves to the new
						// selection.
						cityAdapter.notifyDataSetInvalidated();
						provinceAdapter.notifyDataSetInvalidated();
					}

				});
		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				// Only here are province, city and right1 updated, and the label shows the full,
				// uncut province name.
				if (sign == 1) {
					
					right1 = position;
					String fin_province = provinceName;
					String fin_city = cityarrs[position];
					province = fin_province;
					city = fin_city;
					System.out.println(fin_province +"++++++++++++++++++++++++++++++++++++++++"+fin_city);
					text_area.setText("地域: " + provinceName + "-"
							+ fin_city);
				}
				// Dismissing triggers the listener set in creatPopupWindow, which resets
				// area_sign.
				popupWindow.dismiss();
			}
		});
	}
	/** 创建popupwindow并适配 **/
	private void creatPopupWindow(View addView, View dropDownView,
			final int areaType) {
		// A view can have only one parent, so the content's previous container is emptied before
		// the view is set as popup content again.
		ViewGroup parent = (ViewGroup) addView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		popupWindow.setContentView(addView);
		popupWindow.showAtLocation(dropDownView, Gravity.TOP, 0, 0);
		popupWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						// Resetting area_sign makes the next chooseAres reload the lists; the
						// label colour also goes back to black.
						if (areaType == 1) {
							area_sign = 0;
							text_area.setTextColor(Color.BLACK);
						}
					}
				});
		
	}
	@OnClick(R.id.jindutiao)
	private void chooseAres(View v) {
		// The lists load only when area_sign is 0, and then the saved left1 and right1 selections
		// are restored; the popup is shown either way.
		if (area_sign == 0) {
			area_sign = 1;
			loadlistview(1);
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);
		}
		creatPopupWindow(view, jindutiao, 1);
	}
	/**
	 * 提交代书数据
	 * @param view
	 */
	@OnClick(R.id.but_daishu)
	private void submit(View view){
		// Checks run in order (phone present, phone format, description present), and only the
		// first failure is shown as a toast.
		String phone = daishuPhone.getText().toString().trim();
		if(StrUtil.isEmpty(phone)){
			showToast("请输入您的手机号码！");
		}else {
            if (!StrUtil.isMobileNo(phone)) {
                showToast("手机号码格式不正确");
            } else {
                String content = daishuContent.getText().toString().trim();
                if (StrUtil.isEmpty(content)) {
                    showToast("请输入简短法律事务描述!");
                } else {
                    // Price, type, case_type_id, order_info and descript are fixed values.
                    // Province and city are the last chosen values or the location defaults.
                    Bundle bundle = new Bundle();
                    bundle.putDouble("price", 100);
                    bundle.putInt("type", 2);
                    bundle.putString("phone", phone);
                    bundle.putString("content", content);
                    bundle.putString("province", province);
                    bundle.putString("city", city);
                    bundle.putInt("case_type_id", 1);
                    bundle.putInt("order_info", 6);
                    bundle.putString("descript", "代写法律文书服务费");
                    toOtherActivity(LawyerToSeekPayActivity.class, bundle);
                }
            }
        }
	}
}
