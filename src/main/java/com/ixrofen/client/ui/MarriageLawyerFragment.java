/*
 * Shows a list of lawyers that can be filtered by area (province and city), by a two-level case
 * type and by a sort option, each picked from a drop-down popup under a tab bar. The filters live
 * in one shared SearchVo: each pick updates it and calls loadData, which turns it into a paged
 * SearchLawyerParam for the controller, and showUI then fills or appends to the list adapter.
 * onCreate picks a default province and city from the located position, onCreateView inflates the
 * popup contents and asks for page 1, and getData builds the adapters, the popup and the case-type
 * data before searching again. The area and case-type filters share one two-pane popup view, and
 * loadlistview rebinds its click listeners for whichever tab opened it.
 */
package com.ixrofen.client.ui;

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
import android.widget.TextView;

import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.MARRIAGE_LAWYER_Controller;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MarriageLawyerFragment extends AiFabaseFragment {

    /**
     * 省市区dialog
     */
    private ChooseAreaDialog areaDialog;
    /**
     * 律师列表
     */
    @ViewInject(R.id.ineedlawyer_lawyer_listview)
    private BaseListView lawyerListView;
    @ViewInject(R.id.image_area)
    private ImageView image_area;
    @ViewInject(R.id.image_case_type)
    private ImageView image_case_type;
    @ViewInject(R.id.image_Intelligent_sorting)
    private ImageView image_Intelligent_sorting;
    /**
     * Sent as is_fee with every request built by loadData; defaults to 0 until setIs_fee is
     * called.
     */
    private int is_fee = 0;

    @ViewInject(R.id.text_area)
    private TextView text_area;
    @ViewInject(R.id.text_case_type)
    private TextView text_case_type;
    @ViewInject(R.id.text_Intelligent_sorting)
    private TextView text_Intelligent_sorting;
    @ViewInject(R.id.ineedlawyer_tabs)
    private LinearLayout ineedlawyer_tabs;
    /**
     * Areas of the two popup layouts outside their lists; initView makes a tap on either one
     * dismiss the popup.
     */
    private LinearLayout temp_linear;
    private LinearLayout single_list_temp_linear;

    /**
     * Top-level case types parsed from the default JSON in initView; each entry's own child list
     * feeds the right-hand column.
     */
    private List<CaseTypeVO> caseTypeVOList;
    /**
     * Built in onCreate with ids -1 and -2; the chosen id is written into searchVo and sent as the
     * case type id.
     */
    private List<CaseTypeVO> sortVOList;
    /**
     * Children of the currently chosen top-level case type; replaced on every left-column click
     * and indexed in step with caseTypeNamesRight.
     */
    private List<CaseTypeVO> caseTypeVOList2;

    /**
     * Saved selections restored when a popup is reopened: left1/right1 for area, left2/right2 for
     * case type, left3 for sort. right2 starts at 14, so the case-type right column first opens
     * with position 14 highlighted.
     */
    private int left1 = 0;
    private int left2 = 0;
    private int left3 = 0;
    private int right1 = 0;
    private int right2 = 14;
    /**
     * 省份
     */
    private String[] provincearrs;
    /**
     * 城市
     */
    private String[] cityarrs;

    /**
     * 案件分类
     */
    private String[] caseTypeNamesLeft;
    private String[] caseTypeNamesRight;
    private String[] sortstrs;


    /**
     * The two panes of view; the same pair serves the area filter and the case-type filter, with
     * data and listeners swapped by loadlistview.
     */
    private ListView listView_province;
    private ListView listView_city;
    private ListView single_list;
    /**
     * view holds the two-pane layout for area and case type; view2 holds the single list used for
     * sorting.
     */
    private View view;
    private View view2;

    /**
     * Set to 1 when a tab loads its lists and cleared by the popup's dismiss listener, so every
     * fresh opening reloads the data and restores the saved positions.
     */
    private int area_sign = 0;
    private int case_type_sign = 0;
    private int Intelligent_sorting_sign = 0;
    private int defaultProvincePosition;
    private int defaultCityPosition;

    /**
     * One popup shared by all three tabs; creatPopupWindow swaps its content view and dismiss
     * listener on each show.
     */
    private PopupWindow popupWindow;
    private ProvinceAdapter provinceAdapter;
    private SortAdpter sortAdpter;

    private CityAdapter cityAdapter = null;

    /**
     * 筛选的查询参数
     */
    private SearchVo searchVo;
    /**
     * 律师列表数据
     */
    private LawyerListAdapter lawyerListAdapter;

    @ViewInject(R.id.empty_img)
    private ImageView empty_img;

    private MARRIAGE_LAWYER_Controller controller;
    private ParseProvinceXML parseProvinceXML;

    /**
     * Tracks the province chosen in the left column; substrint_provincename is the shortened tab
     * label and cityName holds only the default city.
     */
    private String provinceName = "";
    private String substrint_provincename = "";
    private String cityName = "";
    /**
     * Kept across calls so initView parses the default JSON only once.
     */
    private CaseTypeResult caseTypeResult;
    private String case_type_left_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView writes the default province and city into it.
        searchVo = new SearchVo();
        // 初始化省市数据
        parseProvinceXML = new ParseProvinceXML(mContext);
        parseProvinceXML.initProvinceDatas();
        provincearrs = parseProvinceXML.mProvinceDatas;
        defaultProvincePosition = showLocalPosition(provincearrs);
        left1 = defaultProvincePosition;
        provinceName = provincearrs[defaultProvincePosition];
        if (provinceName != null) {
            // Shortens long names for the tab label: a five-character name becomes its first three
            // characters plus "…", while one of three characters or fewer is shown as is.
            if (provinceName.length() > 3) {
                substrint_provincename = provinceName.substring(0, 3) + "…";
            } else {
                substrint_provincename = provinceName;
            }
        }
        // The city list and the search below use the same province as the label and left1.
        provinceName = provincearrs[defaultProvincePosition];
        cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
        // The city index is looked up in that province's cities; it falls back to 0 when nothing
        // matches, and cityarrs must hold at least one entry.
        defaultCityPosition = showLocalPosition(cityarrs);
        // Stored as the saved city selection so the area popup highlights it the first time it
        // opens.
        right1 = defaultCityPosition;
        cityName = cityarrs[defaultCityPosition];

        // The two sort options carry negative ids, which keeps them apart from the case-type ids
        // read from the JSON.
        sortVOList = new ArrayList<CaseTypeVO>();
        CaseTypeVO sortVO1 = new CaseTypeVO();
        sortVO1.setCase_type_id(-1);
        sortVO1.setCase_type_name("评价");
        sortVOList.add(sortVO1);

        CaseTypeVO sortVO2 = new CaseTypeVO();
        sortVO2.setCase_type_id(-2);
        sortVO2.setCase_type_name("执业年限");
        sortVOList.add(sortVO2);

        // Names in the same order as sortVOList, so a click at index i in the sort list maps back
        // to sortVOList.get(i).
        sortstrs = new String[sortVOList.size()];
        for (int i = 0; i < sortVOList.size(); i++) {
            sortstrs[i] = sortVOList.get(i).getCase_type_name();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(
                R.layout.aifa_ineedlawyerfragment_layout, null);
        // Must run before anything touches the injected views; the loadData call at the end of
        // this method uses lawyerListView.
        ViewUtils.inject(this, fragmentView);
        // Created before loadData, which sends its request through this controller.
        controller = new MARRIAGE_LAWYER_Controller(this);

        // 延迟获取数据
        baseHandler.sendEmptyMessageDelayed(6,
                500);

        // Popup contents are inflated once here; initView later attaches the dismiss listeners to
        // their temp layouts, so it depends on this having run.
        view = LayoutInflater.from(mContext).inflate(
                R.layout.list_view_shengshi, null);
        listView_province = (ListView) view.findViewById(R.id.listView_province);
        listView_city = (ListView) view.findViewById(R.id.listView_shi);
        temp_linear = (LinearLayout) view.findViewById(R.id.temp_linear);

        view2 = LayoutInflater.from(mContext).inflate(R.layout.single_list,
                null);
        single_list = (ListView) view2.findViewById(R.id.single_list);
        single_list_temp_linear = (LinearLayout) view2
                .findViewById(R.id.single_list_temp_linear);

        // Shows the shortened name; a province click later replaces it with the full name.
        text_area.setText(substrint_provincename);
        searchVo.setProvince(provinceName);
        searchVo.setCity(cityName);
        // 获取第一页数据
        loadData(searchVo, true);
        return fragmentView;
    }

    @Override
    public void getData() {
        // Builds adapters, popup and case-type data before the base class continues.
        initView();

        super.getData();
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
     * 设置是否免费
     *
     * @param is_fee
     */
    public void setIs_fee(int is_fee) {
        // Only stored; it takes effect in the next request loadData builds, and no reload is
        // started here.
        this.is_fee = is_fee;
    }

    /**
     * 获取定位在集合中的位置
     *
     * @param items
     * @return
     */
    private int showLocalPosition(String[] items) {
        // Returns the index of the located province, or the located city when it isn't a directly
        // governed city; with zhixiashi == 1 only the province is compared.
        if (AiFaApplication.province != null && MainActivity.city != null) {
            // The first matching entry wins, whether it matched the province or the city.
            for (int i = 0; i < items.length; i++) {
                if (AiFaApplication.province.equals(items[i])) {
                    return i;
                } else {
                    if (AiFaApplication.zhixiashi == 1) {
                        continue;
                    } else {
                        if (MainActivity.city.equals(items[i])) {
                            // 地点匹配成功
                            return i;
                        }
                    }
                }
            }
        }
        // Without a location or a match, the first entry becomes the default.
        return 0;
    }

    /*********************************** 以下为控件代码 ***************************************/
    /**
     * 初始化界面
     */
    private void initView() {
        // The adapters are rebuilt on every call, while the popup below is created only once
        // thanks to the null check.
        provinceAdapter = new ProvinceAdapter(mContext);
        provinceAdapter.setSelectedPosition(0);
        cityAdapter = new CityAdapter(mContext);

        sortAdpter = new SortAdpter(mContext);
        sortAdpter.setSelectedPosition(0);
        /**
         * 初始化筛选弹窗
         */
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Outside-touchable and focusable with a background set, so a tap outside the popup or
            // the back key dismisses it.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            ColorDrawable popubackground = new ColorDrawable(
                    getResources().getColor(R.color.bantouming));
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
        // Parsed from the default JSON only the first time.
        if(caseTypeResult==null){
            caseTypeResult = (CaseTypeResult) UtilGsonTransform
                    .fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
        }
        if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
            caseTypeVOList = caseTypeResult.getCaseTypeVOList();
            // The first top-level type is the default, so the right column starts with that type's
            // children.
            case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
            caseTypeNamesLeft = new String[caseTypeVOList.size()];
            for (int i = 0; i < caseTypeVOList.size(); i++) {
                caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
            }
            caseTypeVOList2 = caseTypeVOList.get(0)
                    .getCaseTypeVOList();
            caseTypeNamesRight = new String[caseTypeVOList2
                    .size()];
            for (int i = 0; i < caseTypeVOList2.size(); i++) {
                caseTypeNamesRight[i] = caseTypeVOList2
                        .get(i).getCase_type_name();
            }
            // Sets the search id to 22 and asks again for page 1, so this request replaces the one
            // started in onCreateView.
            searchVo.setId(22);
            // 获取律师列表
            loadData(searchVo, true);
        }
    }

    /**
     * 加载popupWindow中listview数据
     *
     * @param sign
     */
    private void loadlistview(final int sign) {

        // sign 1 is area, 2 is case type and 3 is sort; signs 1 and 2 share the two-pane adapters,
        // so their data is swapped here.
        if (sign == 1) {
            provinceAdapter.getDatas(provincearrs);
        } else if (sign == 2) {
            provinceAdapter.getDatas(caseTypeNamesLeft);
        } else if (sign == 3) {
            sortAdpter.getDatas(sortstrs);
        }

        if (sign == 1) {
            cityAdapter.getDatas(cityarrs);
        } else if (sign == 2) {
            cityAdapter.getDatas(caseTypeNamesRight);
        }

        // The sort list is wired on every call whatever the sign, and its listener does not depend
        // on sign.
        single_list.setAdapter(sortAdpter);
        single_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                left3 = position;
                sortAdpter.setSelectedPosition(position);
                sortAdpter.notifyDataSetInvalidated();
                // The sort id goes into the same id field as the case type, so picking a sort
                // replaces the case-type filter in the next request and vice versa.
                searchVo.setId(sortVOList.get(position).getCase_type_id());
                loadData(searchVo, true);
                popupWindow.dismiss();
            }
        });

        // Listeners are rebound on each call and capture sign, so the tab that last loaded the
        // lists decides which filter a click changes.
        listView_province.setAdapter(provinceAdapter);
        listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (sign == 1) {
                    left1 = position;
                    // A province click only refreshes the city column and the label; no search
                    // starts until a city is picked, and the city highlight keeps its old index.
                    provinceName = provincearrs[position];
                    cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
                    cityAdapter.getDatas(cityarrs);
                    text_area.setText(provinceName);
                } else if (sign == 2) {
                    left2 = position;
                    case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
                    caseTypeVOList2 = caseTypeVOList.get(position)
                            .getCaseTypeVOList();
                    // A top-level type without children gets an empty right column instead of
                    // failing on size().
                    if (caseTypeVOList2 == null) {
                        caseTypeVOList2 = new ArrayList<>();
                    }
                    caseTypeNamesRight = new String[caseTypeVOList2
                            .size()];
                    for (int i = 0; i < caseTypeVOList2.size(); i++) {
                        caseTypeNamesRight[i] = caseTypeVOList2
                                .get(i).getCase_type_name();
                    }
                    cityAdapter.getDatas(caseTypeNamesRight);

                } else if (sign == 3) {

                }
                // Invalidating both adapters redraws the new left highlight and the replaced
                // right-column data.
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
                    // Province and city are both written into searchVo; the id field keeps
                    // whatever case type or sort was chosen last.
                    String fin_province = provinceName;
                    String fin_city = cityarrs[position];
                    System.out.println(fin_province + "++++++++++++++++++++++++++++++++++++++++" + fin_city);
                    searchVo.setProvince(fin_province);
                    searchVo.setCity(fin_city);
                    loadData(searchVo, true);

                } else if (sign == 2) {
                    right2 = position;
                    String case_type_right_name = caseTypeNamesRight[position];
                    System.out.println(case_type_left_name + "-----------------" + case_type_right_name);
                    // Uses the child at the same index as the clicked name, because
                    // caseTypeNamesRight was built from caseTypeVOList2 in order.
                    searchVo.setId(caseTypeVOList2.get(position).getCase_type_id());
                    loadData(searchVo, true);
                } else if (sign == 3) {

                }
                // Dismissing runs the listener set in creatPopupWindow, which clears the tab's
                // flag and restores its normal styling.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 展示数据
     *
     * @param lawyerResult
     */
    public void showUI(SearchLawyerResult lawyerResult) {
        // getLawyerList must not be null. An empty page hides the list; a page-1 loadData has
        // already cleared any old rows.
        if (lawyerResult.getLawyerList().size() == 0) {
            lawyerListView.setVisibility(View.INVISIBLE);
            empty_img.setVisibility(View.VISIBLE);
        } else {
            lawyerListView.setVisibility(View.VISIBLE);
            empty_img.setVisibility(View.GONE);
            // The first non-empty result creates the adapter and wires pull-to-load once; later
            // results reuse them.
            if (lawyerListAdapter == null) {
                lawyerListAdapter = new LawyerListAdapter(this, mInflater, "");
                lawyerListAdapter.setLawyerVOs(lawyerResult.getLawyerList());
                lawyerListView.setAdapter(lawyerListAdapter);
                lawyerListView.setPullRefreshEnable(false);
                // For example, 20 rows loaded out of 45 in total leaves load-more enabled.
                lawyerListView.setPullLoadEnable(lawyerListAdapter.getCount() < lawyerResult.getTotalCount());
                lawyerListView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        loadData(searchVo, true);
                    }

                    @Override
                    public void onLoadMore() {
                        loadData(searchVo, false);
                    }
                });
            } else {
                // After a clearing loadData the count is 0, so a page-1 result replaces the rows,
                // while a load-more result is appended.
                if (lawyerListAdapter.getCount() > 0) {
                    lawyerListAdapter.getLawyerVOs().addAll(
                            lawyerResult.getLawyerList());
                } else {
                    lawyerListAdapter
                            .setLawyerVOs(lawyerResult.getLawyerList());
                }
                lawyerListAdapter.notifyDataSetChanged();
                // For example, with 45 in total, loading pages of 20, 20 and 5 brings the count to
                // 45, and load-more is then switched off.
                if (lawyerListAdapter.getCount() >= lawyerResult.getTotalCount()) {
                    lawyerListView.setPullLoadEnable(false);
                } else {
                    lawyerListView.setPullLoadEnable(true);
                }
            }
        }
    }

    /**
     * 选择地区
     *
     * @param v
     */
    @OnClick(R.id.layout_area_select)
    private void chooseAres(View v) {
        System.out.println("11111111111111111111111111111111");
        // Lists are loaded only when the flag is clear, that is on each fresh opening after a
        // dismiss.
        if (area_sign == 0) {
            area_sign = 1;
            select(1);
            loadlistview(1);
            // Saved positions are applied after loadlistview has filled the adapters.
            provinceAdapter.setSelectedPosition(left1);
            cityAdapter.setSelectedPosition(right1);
        }
        // The popup is shown on every click, with the two-pane view as its content.
        creatPopupWindow(view, ineedlawyer_tabs, 1);

    }

    /**
     * 选择分类
     *
     * @param v
     */
    @OnClick(R.id.layout_type_select)
    private void caseType(View v) {
        System.out.println("22222222222222222222222222222");
        if (case_type_sign == 0) {
            case_type_sign = 1;
            select(2);
            loadlistview(2);
            provinceAdapter.setSelectedPosition(left2);
            cityAdapter.setSelectedPosition(right2);
        }
        creatPopupWindow(view, ineedlawyer_tabs, 2);

    }

    /**
     * 选择智能排序
     *
     * @param v
     */
    @OnClick(R.id.layout_Intelligent_sorting)
    private void intelligentSorting(View v) {
        System.out.println("333333333333333333333333333333333333");
        if (Intelligent_sorting_sign == 0) {
            Intelligent_sorting_sign = 1;
            select(3);
            loadlistview(3);

            // Only the single list is used for sorting, so just its saved position is restored.
            sortAdpter.setSelectedPosition(left3);

        }
        creatPopupWindow(view2, ineedlawyer_tabs, 3);

    }

    /**
     * 改变属性文字的颜色
     *
     * @param sign
     */
    private void select(int sign) {
        // Highlights the chosen tab with the focus colour and a down arrow, and puts the others
        // back to black with up arrows.
        if (sign == 1) {
            text_area.setTextColor(getResources().getColor(
                    R.color.text_focus_color));
            image_area.setImageResource(R.drawable.down);
            // 恢复分类标签
            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);
            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);
        } else if (sign == 2) {
            text_case_type.setTextColor(getResources().getColor(
                    R.color.text_focus_color));
            image_case_type.setImageResource(R.drawable.down);
            // 恢复其他两个
            text_area.setTextColor(Color.BLACK);
            image_area.setImageResource(R.drawable.up);
            text_Intelligent_sorting.setTextColor(Color.BLACK);
            image_Intelligent_sorting.setImageResource(R.drawable.up);
        } else if (sign == 3) {
            text_Intelligent_sorting.setTextColor(getResources().getColor(
                    R.color.text_focus_color));
            image_Intelligent_sorting.setImageResource(R.drawable.down);
            // 恢复其他两个
            text_area.setTextColor(Color.BLACK);
            image_area.setImageResource(R.drawable.up);
            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);
        }

    }

    /**
     * 创建popwindow
     *
     * @param addView
     * @param dropDownView
     * @param areaType
     */
    private void creatPopupWindow(final View addView, View dropDownView, final int areaType) {

        // A View can have only one parent, so it is detached from the container it was last shown
        // in; otherwise adding it as popup content would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) addView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        popupWindow.setContentView(addView);
        // Anchored just under the tab bar with no offset.
        popupWindow.showAsDropDown(dropDownView, 0, 0);
        // Replaced on each show so it captures this areaType and resets only the tab that opened
        // the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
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
     * 获取数据
     *
     * @param searchVo
     * @param clearData
     */
    private void loadData(SearchVo searchVo, boolean clearData) {
        // Rebuilt from searchVo on each call, so every request carries the current case type or
        // sort id, province, city and is_fee together.
        SearchLawyerParam lawyerParam = new SearchLawyerParam();
        lawyerParam.setCase_type_id(searchVo.getId());
        lawyerParam.setSort(searchVo.getSort());
        lawyerParam.setField(searchVo.getField());
        // Page size 20 is also the divisor in the page calculation below.
        lawyerParam.setPage_size(20);

        if (!clearData && lawyerListAdapter != null) {
            // Next page is ceil(count / 20) + 1: 20 rows give page 2, and 40 rows give page 3.
            double tempPage = (Math.ceil(lawyerListAdapter.getCount() * 1.0
                    / 20.0) + 1);
            int page = (int) tempPage;
            lawyerParam.setPage(page);
        } else {
            // Load-more stays off until showUI turns it back on based on the new total.
            lawyerListView.setPullLoadEnable(false);
            lawyerParam.setPage(1);
        }
        // Clearing first lets showUI see a count of 0 and replace the rows instead of appending to
        // the old ones.
        if (clearData && lawyerListAdapter != null
                && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            lawyerListAdapter.notifyDataSetChanged();
        }
        lawyerParam.setCity(searchVo.getCity());
        lawyerParam.setIs_fee(is_fee);
        lawyerParam.setProvince(searchVo.getProvince());
        controller.searchLawyers(lawyerParam);
    }
}
