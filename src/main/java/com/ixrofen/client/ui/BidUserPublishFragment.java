/*
 * Collects a reward-case posting (title, description, region, case type, minimum and maximum bid,
 * and a deposit) and hands it to a payment screen. onCreate reads the province and city tables and
 * picks starting positions from the stored location. getData fills the labels, builds a
 * full-screen popup once, loads the case-type tree from bundled JSON and requests app settings,
 * which arrive in showUI as the deposit options and price floors. The popup's two lists serve both
 * the region picker (sign 1) and the case-type picker (sign 2); loadlistview swaps their data and
 * click handlers. submit checks the fields in a fixed order before launching payment, and
 * onActivityResult opens the new bid's detail page when payment returns a bid id.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_APPSET_Controller;
import com.ixrofen.client.controller.URL_INSERT_BID_Controller;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬赏案件发布
 * 
 */
public class BidUserPublishFragment extends AiFabaseFragment {
	/**
	 * Stays null when the default city is the "全国" entry, and submit rejects an empty province, so
	 * the user must then pick a region.
	 */
	private String province = null;
	private String city = null;
	/**
	 * -1 means no case type is chosen. setCaseTypeID can preset it before getData, which then
	 * finds it in the tree and restores the picker positions.
	 */
	private int caseTypeId = -1;
	private String case_type_left_name;
	/**
	 * Popup content holding both lists and the four transparent margins. It is inflated once and
	 * shared by both pickers.
	 */
	private View view;
	private ListView listView_province, listView_city;// 弹窗左右两侧ListView
	private View temp_left, temp_right;// 透明左侧View
	private LinearLayout temp_top, temp_bottom;// 透明顶部View
	private CaseTypeResult caseTypeResult;
	/**
	 * Left and right list labels for case-type mode: top-level categories and the subcategories of
	 * the current category.
	 */
	private String[] caseTypeNamesLeft;
	private String[] caseTypeNamesRight;
	/*********************************** 解析省市相关参数 *******************************************************/
	private ParseProvinceXML parseProvinceXML;
	private String[] provincearrs;
	/**
	 * Index found by showLocalPosition; it falls back to 0 when nothing matches.
	 */
	private int defaultProvincePosition;
	private int defaultCityPosition;
	private String[] cityarrs;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	private List<CaseTypeVO> caseTypeVOList;
	private List<CaseTypeVO> caseTypeVOList2;
	private CaseTypeAdapter caseTypeAdapter;
	@ViewInject(R.id.text_area)
	private TextView text_area;// 地域选择
	@ViewInject(R.id.case_type_text)
	private TextView case_type_text;// 案件类型选择
	@ViewInject(R.id.bid_user_publish_title_edit)
	private EditText titleEditText;// 问题标题
	@ViewInject(R.id.bid_user_publish_content_edit)
	private EditText contentEditText;// 问题描述
	@ViewInject(R.id.bid_user_publish_price)
	private EditText minPriceEditText;// 问题最低招标价格
	@ViewInject(R.id.bid_user_publish_otherprice)
	private EditText maxPriceEditText;// 问题最高招标价格
	/** 拟委托费用选择父布局RelativeLayout */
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
	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;
	/** 选中拟委托费用的勾勾 */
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
	@ViewInject(R.id.bid_price_other)
	private EditText bid_price_other;//其他价格;
	/** 透明popupwindow */
	private PopupWindow popupWindow;
	/**
	 * Each flag is 1 while its picker's lists hold that picker's data. The popup's dismiss
	 * listener resets it to 0, so the next open reloads the lists.
	 */
	private int case_type_sign = 0;
	private int area_sign = 0;
	private String provinceName = "", cityName = "";
	private String substrint_provincename = "";
	/**
	 * left1/right1 remember the region picker's list positions and left2/right2 the case-type
	 * picker's. They are pushed back into the adapters each time a picker reloads.
	 */
	private int left1 = 0;
	private int left2 = 0;
	private int right1 = 0;
	private int right2 = 0;
	private SearchVo searchVo;
	private URL_INSERT_BID_Controller controller;
	private URL_GET_APPSET_Controller url_GET_APPSET_Controller;

	private String slip_city;

	/**
	 * Deposit amount as text. It comes from the other-price field when that has text, otherwise
	 * from the label of the selected preset option.
	 */
	private String baoZhengPrice="";//保证金
	/**
	 * Both stay -1 until showUI receives the settings, so the floor checks in submit only reject
	 * negative numbers before then.
	 */
	private  int min_bid_desposit = -1;//最小委托保证金;
	private  double bid_low_price = -1L;//最低招标报价;
	/**
	 * Blocks a repeat submit while the payment screen is open; onActivityResult sets it back to
	 * true on any result.
	 */
	private boolean onclick=true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchVo = new SearchVo();
		parseProvinceXML = new ParseProvinceXML(mContext);
		// Must run before mProvinceDatas and mCitisDatasMap are read below.
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas;
		// The same lookup is used for both the province array and the city array; it returns the
		// matching index or 0.
		defaultProvincePosition = showLocalPosition(provincearrs);
		left1=defaultProvincePosition;
		provinceName = provincearrs[defaultProvincePosition];
		// City list for the chosen province, taken from the parsed map by province name.
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
		defaultCityPosition = showLocalPosition(cityarrs);
		right1=defaultCityPosition;
		cityName = cityarrs[defaultCityPosition];
		city = cityName;
		// Names longer than three characters are shortened for the label, so a five-character city
		// name becomes its first three characters plus "…".
		if (city != null) {
			if (city.length() > 3) {
				slip_city = city.substring(0, 3) + "…";
			} else {
				slip_city = city;
			}
		}
		// The "全国" (nationwide) entry is not a real region. In that case province is left null,
		// although city still holds the entry.
		if (!"全国".equals(cityName)) {
			province = provinceName;
			city = cityName;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_bid_user_publish_layout, container, false);
		// xUtils fills the @ViewInject fields and binds the @OnClick methods to this fragment. It
		// must run before any injected view is used below.
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		// Inflated with no parent so it can later be set as the popup's content; creatPopupWindow
		// detaches it from any earlier parent first.
		view = LayoutInflater.from(mContext).inflate(R.layout.list_view_case_type, null);
		listView_province = (ListView) view.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = (View) view.findViewById(R.id.temp_left);
		temp_right = (View) view.findViewById(R.id.temp_right);
		// When the custom deposit field gains focus, buttonState clears the five preset options,
		// so submit reads the deposit from this field.
		bid_price_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					buttonState();
				}
			}
		});
		// The preset-price handlers make the field non-focusable, so a touch restores focusability
		// first. Returning false lets the EditText still handle the touch (caret, keyboard).
		bid_price_other.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				bid_price_other.setFocusable(true);
				bid_price_other.setFocusableInTouchMode(true);
				bid_price_other.requestFocus();
				return false;
			}
		});
		return fragmentView;
	}

	private int showLocalPosition(String[] por){
		// With no located province or city it returns index 0 without scanning.
		if( AiFaApplication.province==null &&  MainActivity.city==null){
			return 0;
		}
		String selfSelectCity=StaticConstant.selfSelectCity;
		String selfSelectProvince=StaticConstant.selfSelectProvince;

		for (int i = 0; i < por.length; i++) {
			// When the user has picked a specific city, each entry is compared with both the
			// picked province and the picked city, so the same loop finds the province index in
			// the province array and the city index in the city array.
			if(!"全国".equals(selfSelectCity)){
				if (selfSelectProvince.equals(por[i]) || selfSelectCity.equals(por[i])) {
					return i;
				}
			}else{
				// Otherwise the located position is used; when zhixiashi is 1 the district is
				// matched instead of the city.
				if (AiFaApplication.province.equals(por[i])
						|| (AiFaApplication.zhixiashi == 1 ? AiFaApplication.district.equals(por[i]) : AiFaApplication.city.equals(por[i]))) {

					return i;
				}
			}
		}
		return 0;
	}
	/****************************************************** Start 生命周期 ****************************************************************/

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/*********************************************** End 生命周期 ****************************************************************/

	@Override
	public void getData() {
		if (!StrUtil.isEmpty(slip_city)) {
			// For the four listed municipalities the label shows the province name rather than the
			// shortened city.
			if (("北京市".equals(province)) || ("上海市".equals(province)) || ("天津市".equals(province))
					|| ("重庆市".equals(province))) {
				text_area.setText(province);
			} else {
				text_area.setText(slip_city);
			}
		}
		// Adapters are recreated on every getData call; the popup's listeners are only attached
		// once, when the popup is first built below.
		provinceAdapter = new ProvinceAdapter(mContext);
		cityAdapter = new CityAdapter(mContext);
		// The popup fills the screen, and its four transparent margins each dismiss it, so a tap
		// outside the lists closes it.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			// 宽度
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 高度
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置popupwindow外，可以获取焦点
			popupWindow.setOutsideTouchable(true);
			// 如果不加下面这句话，点击popupwindow的上面和左面，不会消失
			popupWindow.setFocusable(true);
			ColorDrawable popubackground = new ColorDrawable(R.color.bantouming);
			popupWindow.setBackgroundDrawable(popubackground);
			// 顶部
			temp_top.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			// 底部
			temp_bottom.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			// 左边
			temp_left.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			// 右边
			temp_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
		// 初始化案件类型数据
		if (caseTypeResult == null) {
			// The default case-type tree comes from bundled JSON and is parsed only once per
			// fragment.
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF,
					CaseTypeResult.class);
		}
		if (StaticConstant.getUserInfoResult() != null) {
			if (StaticConstant.getUserInfoResult().getUserInfo() != null) {
			}
		}
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			// The first top-level category is the default left selection, and its children fill
			// the right list.
			case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
			// 左侧案件类型
			caseTypeNamesLeft = new String[caseTypeVOList.size()];
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
			}
			// 找出右侧案件类型

			caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
			caseTypeNamesRight = new String[caseTypeVOList2.size()];
			for (int i = 0; i < caseTypeVOList2.size(); i++) {
				caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
			}
			// 定位已预设的案件类型

			if (caseTypeId != -1) {
				for (int i = 0; i < caseTypeVOList.size(); i++) {
					for (int j = 0; j < caseTypeVOList.get(i).getCaseTypeVOList().size(); j++) {
						CaseTypeVO caseType = caseTypeVOList.get(i).getCaseTypeVOList().get(j);
						if (caseType.getCase_type_id() == caseTypeId) {
							left2 = i;
							right2 = j;
							case_type_text.setText(caseType.getCase_type_name());
							caseTypeVOList2 = caseTypeVOList.get(left2).getCaseTypeVOList();
							caseTypeNamesRight = new String[caseTypeVOList2.size()];
							for (int m = 0; m < caseTypeVOList2.size(); m++) {
								caseTypeNamesRight[m] = caseTypeVOList2.get(m).getCase_type_name();
							}
							cityAdapter.getDatas(caseTypeNamesRight);
							break;
						}
					}
				}
			}
		}
		// 最低招标报价，保证金信息
		if (url_GET_APPSET_Controller == null) {
			// The controller is created once. getAppSet is sent on every getData call, and the
			// reply reaches showUI.
			url_GET_APPSET_Controller = new URL_GET_APPSET_Controller(this);
		}
		BaseParam baseParam = new BaseParam();
		baseParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
		url_GET_APPSET_Controller.getAppSet(baseParam);
		// Option 10 starts selected, so a deposit exists even if the user changes nothing.
		bid_price_10.setSelected(true);
		img_10.setVisibility(View.VISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.black));
		super.getData();
	}
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			// The result type is identified by comparing class names; other result types go
			// straight to the base class.
			if (AppSetResult.class.getName().equals(result.getClass().getName())) {
				AppSetResult appSetResult = (AppSetResult) result;
				min_bid_desposit = appSetResult.getMin_bid_desposit();// 最低报价和保证金规则
				bid_low_price = appSetResult.getBid_low_price();
				// Indices 0 to 4 map to the five preset options in order. Their texts become the
				// deposit values that submit reads.
				List<String> appSetResult2 = appSetResult.getBid_deposit_list();
				if (appSetResult2 != null) {
					text_10.setText(appSetResult2.get(0));
					text_50.setText(appSetResult2.get(1));
					text_100.setText(appSetResult2.get(2));
					text_500.setText(appSetResult2.get(3));
					text_1000.setText(appSetResult2.get(4));
				}
			}
		}
		super.showUI(result);
	}

	private void select(int sign) {
		// 省市和案件类型数据在getData()中准备
	}

	private void loadlistview(final int sign) {
		// Sign 1 fills the lists with provinces and cities, and sign 2 with case categories and
		// subcategories. The click listeners below are replaced on each load and keep the sign
		// they were made with.
		if (sign == 1) {
			provinceAdapter.getDatas(provincearrs);
		} else if (sign == 2) {
			provinceAdapter.getDatas(caseTypeNamesLeft);
		}

		if (sign == 1) {
			cityAdapter.getDatas(cityarrs);
		} else if (sign == 2) {
			cityAdapter.getDatas(caseTypeNamesRight);
		}
		listView_province.setAdapter(provinceAdapter);

		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A left tap only changes the right list: the tapped province's cities, or the
				// tapped category's subcategories (an empty list when that category has none).
				// Nothing is committed until a right tap.
				if (sign == 1) {
					left1 = position;
					provinceName = provincearrs[position];
					cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
					cityAdapter.getDatas(cityarrs);
				} else if (sign == 2) {
					left2 = position;
					case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
					caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
					if (caseTypeVOList2 == null) {
						caseTypeVOList2 = new ArrayList<>();
					}
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					for (int i = 0; i < caseTypeVOList2.size(); i++) {
						caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
					}
					cityAdapter.getDatas(caseTypeNamesRight);
				}

				provinceAdapter.setSelectedPosition(position);
				// Both adapters are invalidated so the new data and highlight are redrawn.
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});

		listView_city.setAdapter(cityAdapter);

		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				// A right tap commits the choice: region mode sets city, province and the label to
				// the plain city name, and case-type mode sets caseTypeId and its label.
				if (sign == 1) {
					right1 = position;
					String fin_province = provinceName;
					String fin_city = cityarrs[position];
					System.out.println(fin_province + "++++++++++++++++++++++++++++++++++++++++" + fin_city);
					city = fin_city;
					province = fin_province;
					text_area.setText(city);
				} else if (sign == 2) {
					right2 = position;
					String case_type_right_name = caseTypeNamesRight[position];
					System.out.println(case_type_left_name + "-----------------" + case_type_right_name);
					caseTypeId = caseTypeVOList2.get(position).getCase_type_id();
					case_type_text.setText(caseTypeVOList2.get(position).getCase_type_name());
				}
				// Dismissing triggers the listener set in creatPopupWindow, which resets this
				// picker's flag.
				popupWindow.dismiss();
			}
		});
	}

	private void creatPopupWindow(View view, View jindutiao, final int areaType) {
		// A view can only have one parent, so the shared content is removed from the popup's
		// previous container before it is set again.
		ViewGroup tempView = (ViewGroup) view.getParent();
		if (tempView != null) {
			tempView.removeAllViews();
		}
		popupWindow.setContentView(view);
		// Shown at the top, anchored to the progress layout.
		popupWindow.showAtLocation(jindutiao, Gravity.TOP, 0, 0);
		// 消失事件监听
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// areaType says which picker's flag to reset, so the next open of that picker
				// reloads its lists.
				if (areaType == 1) {
					area_sign = 0;
				} else if (areaType == 2) {
					case_type_sign = 0;
				}
			}
		});

	}

	/*********************************************** 选择拟委托费用的点击事件 ****************************************************************/
	/**
	 * 10元
	 * 
	 * @param v
	 */
	@OnClick(R.id.bid_price_10)
	private void price10(View v) {
		// Picking a preset clears the custom amount and drops its focus. buttonState then resets
		// every option before this one is marked, so only one option stays selected.
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_10.setSelected(true);
		bid_price_other.setSelected(false);
		img_10.setVisibility(View.VISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * 50元
	 * 
	 * @param v
	 */
	@OnClick(R.id.bid_price_50)
	private void price50(View v) {
		// Same order as price10: clear the custom amount, reset every option, then mark the 50
		// option.
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_50.setSelected(true);
		img_50.setVisibility(View.VISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.black));

	}

	/**
	 * 100元
	 * 
	 * @param v
	 */
	@OnClick(R.id.bid_price_100)
	private void price100(View v) {
		// Same order as price10, marking the 100 option.
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_100.setSelected(true);
		img_100.setVisibility(View.VISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * 500元
	 * 
	 * @param v
	 */
	@OnClick(R.id.bid_price_500)
	private void price500(View v) {
		// Same order as price10, marking the 500 option.
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_500.setSelected(true);
		img_500.setVisibility(View.VISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.black));

	}

	/**
	 * 1000元
	 * 
	 * @param v
	 */
	@OnClick(R.id.bid_price_1000)
	private void price1000(View v) {
		// Same order as price10, marking the 1000 option.
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_1000.setSelected(true);
		img_1000.setVisibility(View.VISIBLE);
		text_1000.setTextColor(getResources().getColor(R.color.black));

	}

	/**
	 * 参考计算器
	 * 
	 * @param v
	 */
	@OnClick(R.id.caner_kao_layout)
	private void priceCankao(View v) {
		String linkID;
		String title;
		// A user who is not logged in goes to registration. Otherwise the fee-calculator URL is
		// built with the product and user id and opened in NewsInfoActivity, with the title in
		// subheading and the URL in content.
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else {
			linkID = StaticConstant.getUrl("URL_CALCULATE_FEE") + "&product=" + AppData.PRODUCT + "&user_id="
					+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
			title = "律师费计算器";
			if (!StrUtil.isEmpty(linkID) && !StrUtil.isEmpty(title)) {
				NewsVO tempVo = new NewsVO();
				tempVo.setSubheading(title);
				tempVo.setContent(linkID);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", tempVo);
				toOtherActivity(NewsInfoActivity.class, bundle);
			}
		}
		// The counter event is recorded whether or not the page opens.
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_BID_CLICK_COUNTER, null);
	}

	/*********************************************** 改变按钮状态，加入了edittext的获取焦点方法 ****************************************************************/
	private void buttonState() {
		bid_price_other.isFocused();
		// The keyboard is hidden only when the custom field does not hold focus, so focusing that
		// field keeps its keyboard open.
		if (!bid_price_other.isFocused()) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(bid_price_other.getWindowToken(), 0);
		}
		// 10
		bid_price_10.setSelected(false);
		img_10.setVisibility(View.INVISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.gray_pressed));
		// 50
		bid_price_50.setSelected(false);
		img_50.setVisibility(View.INVISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.gray_pressed));
		// 100
		bid_price_100.setSelected(false);
		img_100.setVisibility(View.INVISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.gray_pressed));
		// 500
		bid_price_500.setSelected(false);
		img_500.setVisibility(View.INVISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.gray_pressed));
		// 1000
		bid_price_1000.setSelected(false);
		img_1000.setVisibility(View.INVISIBLE);
		text_1000.setTextColor(getResources().getColor(R.color.gray_pressed));
	}

	/*********************************************** 选择案件类型的点击事件 ****************************************************************/
	@OnClick(R.id.caseType)
	private void caseType(View v) {
		System.out.println("22222222222222222222222222222");
		// The lists are reloaded only when the flag is 0; otherwise the popup reopens with the
		// lists as they are.
		if (case_type_sign == 0) {
			case_type_sign = 1;
			select(2);
			loadlistview(2);
			provinceAdapter.setSelectedPosition(left2);
			cityAdapter.setSelectedPosition(right2);
		}
		creatPopupWindow(view, jindutiao, 2);
	}

	/*********************************************** 选择案件地域的点击事件 ****************************************************************/
	@OnClick(R.id.chooseAres)
	private void chooseAres(View v) {
		// Same pattern as caseType, using the region data and positions.
		if (area_sign == 0) {
			area_sign = 1;
			select(1);
			loadlistview(1);
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);
		}
		creatPopupWindow(view, jindutiao, 1);
	}

	/**
	 * 提交
	 * 
	 * @param v
	 */
	@OnClick(R.id.bid_user_publish_summit)
	private void submit(View v) {
		//防止两次点击
		// A tap goes on to validation. The flag is cleared only when the pay page opens; a tap
		// while it is cleared sets it back, records the publish event and returns without submitting.
		if(!onclick){
			onclick=true;
			UtilUMStat.eventStat(mContext,
					UtilUMStat.EventType.EVENT_BID_CLICK_PUBLISH, null);
			return;
		}

		// 问题标题
		String bidTitle = titleEditText.getText().toString().trim();
		// 问题标题没有填写
		if (StrUtil.isEmpty(bidTitle)) {
			showToast("请输入问题标题!");
			return;
		}
		// 问题标题小于10个字
		if (bidTitle.length() < 10) {
			showToast("标题最少请输入10个字");
			return;
		}
		// 问题描述
		String bidContent = contentEditText.getText().toString().trim();
		// 问题描述没有填写
		if (StrUtil.isEmpty(bidContent)) {
			showToast("请输入问题描述!");
			return;
		}

		// 地域
		if (StrUtil.isEmpty(province)) {
			showToast("请选择地域");
			return;
		}
		// 案件类型
		if (caseTypeId == -1) {
			showToast("请选择案件类型");
			return;
		}

		// 问题最低招标报价
		String minPrice = minPriceEditText.getText().toString().trim();
		// 问题最低招标报价没有填写
		if (StrUtil.isEmpty(minPrice)) {
			showToast("请输入最低招标报价!");
			return;
		}
		// The minimum bid is parsed as a double and compared with the floor from the app settings.
		double minPriceInt = Double.parseDouble(minPrice);
		// 问题最低招标报价小于应该满足的条件
		if (minPriceInt < bid_low_price) {
			showToast("招标报价最低" + bid_low_price + "元");
			return;
		}
		// 问题最高招标报价
		String maxPrice = maxPriceEditText.getText().toString().trim();
		// 问题最高招标报价没有填写
		if (StrUtil.isEmpty(maxPrice)) {
			showToast("请输入最高招标报价!");
			return;
		}
		// 问题最低招标报价大于问题最高招标报价为填写错误
		if (Double.valueOf(minPrice) > Double.valueOf(maxPrice)) {
			showToast("请输入正确的报价!");
			return;
		}
		// 最高报价比最低报价多出两位以上数字时提示
		if (minPrice.length() < maxPrice.length() - 2) {
			showToast("价格区间不能太大!");
			return;
		}
		// 委托保证金其他
		if (!StrUtil.isEmpty(bid_price_other.getText().toString())) {
			baoZhengPrice = bid_price_other.getText().toString();
			if (Integer.parseInt(baoZhengPrice) < min_bid_desposit) {
				showToast("委托保证金最低" + min_bid_desposit + "元");
				return;
			}
		} else {

			// Without a custom amount, the selected preset's label text is the deposit.
			if (bid_price_10.isSelected() == true) {
				baoZhengPrice = text_10.getText().toString();
			} else if (bid_price_50.isSelected() == true) {
				baoZhengPrice = text_50.getText().toString();
			} else if (bid_price_100.isSelected() == true) {
				baoZhengPrice = text_100.getText().toString();
			} else if (bid_price_500.isSelected() == true) {
				baoZhengPrice = text_500.getText().toString();
			} else if (bid_price_1000.isSelected() == true) {
				baoZhengPrice = text_1000.getText().toString();
			} else {
				showToast("请输入委托保证金");
				return;
			}
		}
		//委托保证金
		if(!StrUtil.isEmpty(baoZhengPrice)){
			// The deposit may not exceed the minimum bid. For example, a minimum of 100 with a
			// deposit of 500 is rejected.
			if(Double.parseDouble(baoZhengPrice)>minPriceInt){
				showToast("委托保证金不能超过最低招标报价！");
				return;
				
			}
		}
		// Login is checked only after all fields pass.
		if (StaticConstant.getUserInfoResult() == null) {
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
			return;
		}

		// Everything the payment screen needs: both "type" and "order_info" are 10, and the
		// deposit is sent as a Double.
		Bundle bundle = new Bundle();
		bundle.putSerializable("type", 10);
		bundle.putSerializable("order_info", 10);
		bundle.putSerializable("price", Double.parseDouble(baoZhengPrice));
		bundle.putSerializable("descript", "委托保证金");
		bundle.putSerializable("city", city);
		bundle.putSerializable("province", province);// 地域
		bundle.putSerializable("case_type_id", caseTypeId);// 案件类型
		bundle.putSerializable("minBidPrice", minPrice);// 最小招标价格
		bundle.putSerializable("maxBidPrice", maxPrice);// 最大招标价格
		bundle.putSerializable("bidTitle", bidTitle);// 标题
		bundle.putSerializable("content", bidContent);// 内容描述
		// 跳转到支付页面
		Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
		intent.putExtras(bundle);
		// Cleared just before launching, so a tap before the result comes back goes to the early
		// return at the top of submit.
		onclick=false;
		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
		UtilUMStat.eventStat(mContext,
				UtilUMStat.EventType.EVENT_BID_CLICK_PUBLISH, null);
	}

	private void getString(String carnu, String otherprice) {
	}

	/**
	 * Must be called before getData runs for the preset to be located and shown.
	 */
	public void setCaseTypeID(int caseTypeID) {
		this.caseTypeId = caseTypeID;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Re-enables submit whatever the result.
		onclick=true;
		//发布成功后
		if (requestCode == 1) {
			// Only RESULT_OK carrying a bidID extra other than -1 counts as success. Then the host
			// activity is closed and the bid detail page is opened with a BidVO holding only that
			// id.
			if (getActivity().RESULT_OK == resultCode) {
				Bundle bundle = data.getExtras();
				int bidID = bundle.getInt("bidID", -1);
				if (bidID != -1) {
					getActivity().finish();
					BidVO bidVO = new BidVO();
					bidVO.setBid_id(bidID);
					Bundle bundle_bid = new Bundle();
					bundle_bid.putSerializable("BidVO", bidVO);
					toOtherActivity(UserBidInfoActivity.class, bundle_bid);
				}
			}
		}
	}
}
