/*
 * Lets a user write a question, pick a two-level case type from a popup with two lists, and
 * publish it. onCreate works out a default province and city from the stored location.
 * onCreateView injects the views and inflates the popup content. getData builds the adapters, the
 * popup and the parsed case-type tree, and it must run before the case-type row is tapped, since
 * caseType and creatPopupWindow use what it creates. publish checks the input, then either opens a
 * payment screen (secret mode) or sends an AddQuestionParam through the controller. isSecret and
 * setCaseTypeID only affect the screen if called before onCreateView and getData read them.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.question.AddQuestionParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_QUESTION_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class FreeConsultationPublishFragment extends AiFabaseFragment{
	@ViewInject(R.id.free_consul_prcess)
	private LinearLayout free_consul_prcess;
	@ViewInject(R.id.line)
	private View line;
	@ViewInject(R.id.consultationpublish_content_edit)
	private EditText publishcontent;//内容

	@ViewInject(R.id.case_type_text)
	private TextView case_type_text;//案件类型
	@ViewInject(R.id.consultationpublish_submint)
	private Button publishButton;
	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;
	@ViewInject(R.id.tips1)
	private TextView tips1;
	@ViewInject(R.id.tips2)
	private TextView tips2;
	@ViewInject(R.id.tips3)
	private TextView tips3;

	private URL_ADD_QUESTION_Controller controller;
	private View view;
	private PopupWindow popupWindow;

	private ParseProvinceXML parseProvinceXML;
	private CaseTypeResult caseTypeResult;

	private ListView listView_province, listView_city;
	private LinearLayout temp_top, temp_bottom;
	private View temp_left, temp_right;
	/**
	 * Zero means no case type has been chosen: publish refuses to submit while it is 0, and
	 * getData only looks for a preselected entry when it is non-zero.
	 */
	private int caseTypeId = 0;

	/**
	 * Is 0 when the next tap on the case-type row must reload the lists, and 1 while they are
	 * loaded; caseType sets it to 1 and the popup's dismiss listener sets it back to 0.
	 */
	private int case_type_sign = 0;
	private int area_sign = 0;
	//左边listview的标志位
	private int left2 = 0;
	//右边listview的标志位
	private int right2 = 0;
	//左边listview的标志位
	private int left1 = 0;
	//右边listview的标志位
	private int right1 = 0;

	private List<CaseTypeVO> caseTypeVOList;
	private List<CaseTypeVO> caseTypeVOList2;

	private String case_type_left_name;//左侧案件搜索
	private String[] provincearrs;
	private String[] cityarrs;

	private String[] caseTypeNamesLeft;
	private String[] caseTypeNamesRight;
	//左侧的
	private ProvinceAdapter provinceAdapter;
	//右侧的
	private CityAdapter cityAdapter = null;

	private String provinceName = "";
	private String cityName = "";
	private String substrint_provincename = "";
	private String province = null;
	private String city = null;
	private String selectedCaseType;

	/**
	 * Read by initView to switch the layout and by publish to choose between payment and direct
	 * submission.
	 */
	private boolean isSecret=false;//判断当前是否是私密咨询发布
	private double secret_question_price=0;//私密咨询发布费用
	private int defaultProvincePosition;
	private int defaultCityPosition;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseProvinceXML = new ParseProvinceXML(mContext);
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas;

		// showLocalPosition returns 0 when nothing matches, so the first province becomes the
		// default.
		defaultProvincePosition = showLocalPosition(provincearrs);

		left1 = defaultProvincePosition;
		provinceName = provincearrs[defaultProvincePosition];
		if (provinceName != null) {
			// Names longer than three characters are cut for display: a five-character name
			// becomes its first three characters plus "…", while a three-character name is kept
			// whole.
			if (provinceName.length() > 3) {
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else {
				substrint_provincename = provinceName;
			}

			province = substrint_provincename;
		}
		// The map is keyed by the full province name, not the shortened one stored in province.
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);

		defaultCityPosition = showLocalPosition(cityarrs);
		right1 = defaultCityPosition;
		cityName = cityarrs[defaultCityPosition];
		city = cityName;
	}

	/**
	 * Returns the index of the first entry equal to the stored province or city, else 0. When
	 * zhixiashi is 1 only the province is compared.
	 */
	private int showLocalPosition(String[] cityarrs2) {
		// Both stored values must be non-null, even when only the province is compared.
		if (AiFaApplication.province != null && MainActivity.city != null) {
			for (int i = 0; i < cityarrs2.length; i++) {
				if (AiFaApplication.province.equals(cityarrs2[i])) {
					return i;
				}
				// With zhixiashi equal to 1 only the province name can match. Because the same
				// method serves both arrays, an entry in the city array equal to the province name
				// also counts as a match.
				if (AiFaApplication.zhixiashi == 1) {
					continue;
				}
				if (MainActivity.city.equals(cityarrs2[i])) {
					return i;
				}
			}
		}
		return 0;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_consultationpublish_layout,container, false);
		shouldClear = false;
		// ViewUtils.inject fills the @ViewInject fields and binds the @OnClick methods, so
		// initView and every handler must run after it.
		ViewUtils.inject(this, fragmentView);
		initView();
		baseHandler.sendEmptyMessageDelayed(6, 500);
		// The popup content is inflated once, with no parent, and reused on each show. Its lists
		// and the four temp_ views are looked up here because getData attaches listeners to them.
		view = LayoutInflater.from(mContext).inflate(R.layout.list_view_case_type, null);
		listView_province = (ListView)view.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout)view.findViewById(R.id.temp_bottom);
		temp_left = view.findViewById(R.id.temp_left);
		temp_right = view.findViewById(R.id.temp_right);
		return fragmentView;
	}

	private void initView(){
		// Secret mode takes effect only if isSecret was set before this runs and app settings are
		// loaded; otherwise the normal layout stays and the price remains 0.
		if(isSecret&&StaticConstant.appSetResult!=null){
			tips1.setVisibility(View.VISIBLE);
			tips2.setVisibility(View.VISIBLE);
			tips3.setVisibility(View.VISIBLE);
			line.setVisibility(View.GONE);
			free_consul_prcess.setVisibility(View.GONE);
			secret_question_price=StaticConstant.appSetResult.getSecret_question_price();
			String content="确认发布 ("+secret_question_price+"元)";
			publishButton.setText(TextViewUtil.changeTargetStrSize(content,1.2f,0,4));
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
		}else {
		}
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
	public void getData() {
		provinceAdapter = new ProvinceAdapter(mContext);
		cityAdapter = new CityAdapter(mContext);
		// Adapters are rebuilt on every call, but the popup and its four dismiss listeners are
		// created only once.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			@SuppressWarnings("deprecation")
			ColorDrawable cd = new ColorDrawable(R.color.bantouming);
			popupWindow.setBackgroundDrawable(cd);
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
		if (caseTypeResult == null) {
			// Parsed from the bundled default JSON only the first time; later calls reuse the same
			// result.
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			// Needs at least one top-level type. The right column starts with the children of the
			// first top-level type.
			case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
			caseTypeNamesLeft = new String[caseTypeVOList.size()];
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
			}
			caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
			caseTypeNamesRight = new String[caseTypeVOList2.size()];
			for (int j = 0; j < caseTypeVOList2.size(); j++) {
				caseTypeNamesRight[j] = caseTypeVOList2.get(j).getCase_type_name();
			}
			// Scans every child of every top-level type for the preset id. On a match it records
			// the indices, shows the name and rebuilds the right column from that group. The break
			// leaves only the inner loop, so if the id appears in several groups the last match
			// wins. Example: id found in group 2 at position 3 gives left2=2 and right2=3.
			if (caseTypeId != 0) {
				for (int i = 0; i < caseTypeVOList.size(); i++) {
					int j = 0;
					while(j<caseTypeVOList.get(i).getCaseTypeVOList().size()){
						CaseTypeVO caseTypeVO = caseTypeVOList.get(i).getCaseTypeVOList().get(j);
						if (caseTypeVO.getCase_type_id() == caseTypeId) {
							left2 = i ;
							right2 = j;
							case_type_text.setText(caseTypeVO.getCase_type_name());
							List<CaseTypeVO> fromHomeCaseTypeVOList = caseTypeVOList.get(left2).getCaseTypeVOList();
							caseTypeVOList2 = fromHomeCaseTypeVOList;
							caseTypeNamesRight = new String[fromHomeCaseTypeVOList.size()];
							for (int k = 0; k < fromHomeCaseTypeVOList.size(); k++) {
								caseTypeNamesRight[k] = fromHomeCaseTypeVOList.get(k).getCase_type_name();
							}
							cityAdapter.getDatas(caseTypeNamesRight);
							break;
						}
						j=j+1;
					}
				}
			}
		}
		super.getData();
	}

	/**
	 *
	 * @param sign==1地区，sign==2案件类型
	 */
	private void loadlistview(final int sign) {
		if (sign == 1) {
			provinceAdapter.getDatas(provincearrs);
		}else if(sign == 2){
			provinceAdapter.getDatas(caseTypeNamesLeft);
		}
		if (sign == 1) {
			cityAdapter.getDatas(cityarrs);
		}else if(sign == 2){
			cityAdapter.getDatas(caseTypeNamesRight);
		}
		listView_province.setAdapter(provinceAdapter);
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				if (sign == 1) {
					left1 = position;
					provinceName = provincearrs[position];
					// In area mode, picking a province reloads the right column with its cities.
					// province then holds the full name, not the shortened one set in onCreate.
					cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
					cityAdapter.getDatas(cityarrs);
					province = provinceName;
				}else if(sign == 2){
					left2 = position;
					case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
					caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
					// A group with no children gets an empty list, so the right column is cleared
					// instead of failing on a null list.
					if (caseTypeVOList2 == null) {
						caseTypeVOList2 = new ArrayList<>();
					}
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					for(int k = 0;k<caseTypeVOList2.size();k++){
						caseTypeNamesRight[k] = caseTypeVOList2.get(k).getCase_type_name();
					}
					cityAdapter.getDatas(caseTypeNamesRight);
				}
				provinceAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});
		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();

				if (sign == 1) {
					right1 = position;
					city = cityarrs[position];
					System.out.println(province+"++++++++++++++++++++++++++++++++++++++++"+city);
				}else if(sign == 2){
					right2 = position;
					String case_type_right_name = caseTypeNamesRight[position];
					System.out.println(case_type_left_name+"-----------------"+case_type_right_name);
					// caseTypeVOList2 always belongs to the current left selection, so position
					// indexes the same list the right column shows. Setting caseTypeId here is
					// what lets publish pass its check.
					caseTypeId = caseTypeVOList2.get(position).getCase_type_id();
					selectedCaseType = caseTypeVOList2.get(position).getCase_type_name();
					case_type_text.setText(selectedCaseType);
				}
				// Dismissing fires the dismiss listener set in creatPopupWindow, which resets
				// case_type_sign.
				popupWindow.dismiss();
			}
		});
	}

	private void creatPopupWindow(View addView, View dropDownView, final int areaType){
		// A view can have only one parent, and on a second show the content view still sits inside
		// the popup's old container, so it is detached first. removeAllViews clears every child of
		// that parent.
		ViewGroup parent = (ViewGroup) addView.getParent();
		if (parent != null){
			parent.removeAllViews();
		}
		popupWindow.setContentView(addView);
		popupWindow.showAtLocation(dropDownView, Gravity.TOP, 0, 0);

		// The listener is replaced on every show. For type 2 it resets the flag, so the next open
		// reloads the case types and restores the saved selection.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if(areaType==2){
					case_type_sign=0;
				}
			}
		});
	}

	@OnClick(R.id.case_type_linear)
	private void caseType(View v){
		System.out.println("22222222222222222222222222222");
		// When the flag is 0 the lists are reloaded with case types and the stored left2 and
		// right2 selections are highlighted again; the popup is shown either way.
		if(case_type_sign==0){
			case_type_sign = 1;
			loadlistview(2);
			provinceAdapter.setSelectedPosition(left2);
			cityAdapter.setSelectedPosition(right2);
		}
		creatPopupWindow(view, jindutiao, 2);
	}

	@OnClick(R.id.consultationpublish_submint)
	private void publish(View v) {
		String content = publishcontent.getText().toString().trim();
		// Content is trimmed first, so whitespace-only input counts as empty.
		if (StrUtil.isEmpty(content)) {
			showToast("请输入问题描述！");
			return;
		}
		if (caseTypeId == 0) {
			showToast("请选择案件类型");
			return;
		}
		// A missing user or missing user info sends the user to registration instead of
		// publishing.
		if (StaticConstant.getUserInfoResult() == null|| StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else {
			if(isSecret){
				// The payment screen gets the price, fixed type and order codes, the case type and
				// the content. It starts with request code 1, which onActivityResult checks.
				Bundle bundle = new Bundle();
				bundle.putDouble("price", secret_question_price);
				bundle.putInt("type", 5);
				bundle.putInt("order_info", 13);
				bundle.putInt("case_type_id", caseTypeId);//当前案件类型ID
				bundle.putString("descript", "私密咨询发布费");
				bundle.putString("content", content);
				Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
			}else{
				AddQuestionParam addQuestionParam = new AddQuestionParam();
				if (!StrUtil.isEmpty(content)) {
					addQuestionParam.setContent(content);
				}
				if (caseTypeId != 0) {
					addQuestionParam.setCase_type_id(caseTypeId);
				}
				if (StaticConstant.getUserInfoResult() == null) {
					showToast("请注册/登录");
					toOtherActivity(RegisterActivity.class, null);
				} else {
					if (controller == null) {
						// The controller is created lazily on the first plain submission and
						// reused afterwards.
						controller = new URL_ADD_QUESTION_Controller(this);
					}
					controller.addQuestion(addQuestionParam);
				}
			}

		}
	}

	public void showUI(BaseResult baseResult) {
		// Acts only when the result carries non-empty status text. It shows the text, posts
		// message 7 and broadcasts "getdataagain" so listening screens reload.
		if (baseResult != null&& !StrUtil.isEmpty(baseResult.getStatusCodeInfo())) {
			showToast(baseResult.getStatusCodeInfo());
			baseHandler.sendEmptyMessageAtTime(7, 500);
			mContext.sendBroadcast(new Intent("getdataagain"));
		}
	}

	/**
	 * getData reads this when it resolves the preselected case type, and publish reads it at
	 * submit time.
	 */
	public void setCaseTypeID(int caseTypeID){
		caseTypeId = caseTypeID;
	}

	/**
	 * initView reads this during onCreateView, so it must be set before the view is created for
	 * the layout to change; publish reads it when tapped.
	 */
	public void isSecret(boolean secret){
		isSecret=secret;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from the payment launch in publish. A successful payment closes the
		// host activity.
		if (requestCode==1) {
			if (getActivity().RESULT_OK == resultCode) {
				getActivity().finish();//支付成功 关闭当前页
			}
		}
	}
}
