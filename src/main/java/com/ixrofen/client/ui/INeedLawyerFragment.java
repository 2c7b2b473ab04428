/*
 * Shows a paged list of lawyers that the user narrows by area, case type and sort order, each
 * picked from a drop-down popup under a tab bar. onCreate builds the province list, the city map
 * and the sort options; onCreateView binds the views and inflates the popup contents; getData
 * calls initView, which builds the adapters, the popup and the case-type tree, then makes the
 * first request. Each popup choice writes into the shared SearchVo and calls loadData, which turns
 * it into a SearchLawyerParam for the controller. Results passed to showUI are appended to the
 * list adapter. setCaseTypeID and setIs_fee take effect only for calls made after them, and
 * initView needs the views from onCreateView.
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

import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_SEARCH_LAWYER_Controller;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找律师
 */
public class INeedLawyerFragment extends AiFabaseFragment {

    /**
     * Sends the search requests built in loadData; it is created in onCreateView and holds this
     * fragment.
     */
    private URL_SEARCH_LAWYER_Controller controller;
    @ViewInject(R.id.data_empty)
    private RelativeLayout data_empty;
    @ViewInject(R.id.ineedlawyer_lawyer_listview)
    private BaseListView lawyerListView;
    @ViewInject(R.id.ineedlawyer_tabs)
    private LinearLayout ineedlawyer_tabs;
    @ViewInject(R.id.text_area)
    private TextView text_area;
    @ViewInject(R.id.text_case_type)
    private TextView text_case_type;
    @ViewInject(R.id.text_Intelligent_sorting)
    private TextView text_Intelligent_sorting;
    @ViewInject(R.id.image_area)
    private ImageView image_area;
    @ViewInject(R.id.image_case_type)
    private ImageView image_case_type;
    @ViewInject(R.id.image_Intelligent_sorting)
    private ImageView image_Intelligent_sorting;

    /**
     * Fee flag sent unchanged with every request made after setIs_fee.
     */
    private int is_fee = 0;

    /**
     * Remembered selections that are restored when a popup reopens: left1/right1 are the province
     * and city rows, left2/right2 the case-type parent and child rows, and left3 the sort row.
     */
    private int left1 = 0;
    private int left2 = 0;
    private int left3 = 0;
    private int right1 = 0;
    private int right2 = 0;

    private LawyerListAdapter lawyerListAdapter;
    private ListView listView_province;
    private ListView listView_city;
    private ListView single_list;
    private LinearLayout temp_linear;
    private LinearLayout single_list_temp_linear;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter = null;
    private SortAdpter sortAdpter;
    private String[] provincearrs;
    private String[] cityarrs;
    private String[] sortstrs;
    private String[] caseTypeNamesLeft;
    private String[] caseTypeNamesRight;
    private String[] newProvinceArrs;
    private String case_type_left_name;
    //解析省市区
    private ParseProvinceXML parseProvinceXML;
    //所有
    private PopupWindow popupWindow;
    // 省市
    private View view;
    //智能排序
    private View view2;
    /**
     * Indexes picked by showLocalPosition in onCreate; 0 when nothing matches.
     */
    private int defaultProvincePosition;
    private int defaultCityPosition;

    /**
     * Set to 1 while that popup's lists are loaded and reset to 0 by the dismiss listener, so the
     * lists are rebuilt once for each opening.
     */
    private int area_sign = 0;
    private int case_type_sign = 0;
    private int Intelligent_sorting_sign = 0;
    /**
     * Top-level case types from the parsed tree; caseTypeVOList2 holds the children of the chosen
     * parent, and the right column's positions index into it.
     */
    private List<CaseTypeVO> caseTypeVOList;
    private List<CaseTypeVO> caseTypeVOList2;
    private List<CaseTypeVO> sortVOList;

    private CaseTypeResult caseTypeResult;
    /**
     * Parser's province-to-cities map plus an extra "全国" key, so the added first province row also
     * has a city list.
     */
    private Map<String, String[]> mNewCitisDatasMap;
    private String provinceName = "";
    /**
     * Keyword of the last loadData call; refresh and load-more reuse it.
     */
    String searchLawyerName = null;
    private String cityName = "";
    /**
     * Holds the current filters (province, city, case type id, sort field and direction) across
     * all popups and requests.
     */
    private SearchVo searchVo;
    private String substrint_provincename = "";
    private int sortevaluate = 0;
    private int sortyears = 0;
    /**
     * Direction toggle for the recommend sort: 0 sends desc next, 1 sends asc next.
     */
    private int recommend = 0;
    /**
     * showUI reads this to decide whether an empty result shows the empty view, then resets it to
     * 0.
     */
    private int tab = 0;    //0未选中其中一个    1选中其中一个
    /**
     * Case type to preselect in initView; 0 means none.
     */
    private int caseTypeId = 0; //跳过来的案件类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Province data is parsed here, before any view exists, so onCreateView can label the area
        // tab with the default city.
        searchVo = new SearchVo();
        parseProvinceXML = new ParseProvinceXML(mContext);
        parseProvinceXML.initProvinceDatas();
        provincearrs = parseProvinceXML.mProvinceDatas;
        // Prepends "全国" before the parsed provinces: with 31 parsed names the new array has 32,
        // and parsed index i moves to i + 1.
        newProvinceArrs = new String[provincearrs.length + 1];
        newProvinceArrs[0] = "全国";
        for (int i = 0; i < provincearrs.length; i++) {
            newProvinceArrs[i + 1] = provincearrs[i];
        }
        // Index 0 ("全国") is the fallback when no selected or located province matches.
        defaultProvincePosition = showLocalPosition(newProvinceArrs);
        left1 = defaultProvincePosition;
        provinceName = newProvinceArrs[defaultProvincePosition];
        if (provinceName != null) {
            // Names longer than three characters are cut to three plus an ellipsis, so a
            // four-character name keeps its first three characters and gains "…".
            if (provinceName.length() > 3) {
                substrint_provincename = provinceName.substring(0, 3) + "…";
            } else {
                substrint_provincename = provinceName;
            }
        }
        Map<String, String[]> mCitisDatasMap = parseProvinceXML.mCitisDatasMap;
        mNewCitisDatasMap = new HashMap<String, String[]>();
        mNewCitisDatasMap.put("全国", new String[]{"全国"});
        // Parser entries are added after the "全国" entry, so the parser's value wins if it has the
        // same key.
        mNewCitisDatasMap.putAll(mCitisDatasMap);
        // The chosen province name must be a key of the map; the city array is read straight after
        // with no null check.
        cityarrs = mNewCitisDatasMap.get(provinceName);
        defaultCityPosition = showLocalPosition(cityarrs);
        right1 = defaultCityPosition;
        cityName = cityarrs[defaultCityPosition];
        // Sort options use ids 0, -1 and -2, which the sort list's click handler switches on;
        // sortstrs copies their names in the same order, so a row position indexes both.
        sortVOList = new ArrayList<CaseTypeVO>();
        CaseTypeVO sortVO = new CaseTypeVO();
        sortVO.setCase_type_id(0);
        sortVO.setCase_type_name("智能排序");
        sortVOList.add(sortVO);
        CaseTypeVO evaluateVO = new CaseTypeVO();
        evaluateVO.setCase_type_id(-1);
        evaluateVO.setCase_type_name("评价");
        sortVOList.add(evaluateVO);
        CaseTypeVO practiceYearsVO = new CaseTypeVO();
        practiceYearsVO.setCase_type_id(-2);
        practiceYearsVO.setCase_type_name("执业年限");
        sortVOList.add(practiceYearsVO);
        sortstrs = new String[sortVOList.size()];
        for (int i = 0; i < sortVOList.size(); i++) {
            sortstrs[i] = sortVOList.get(i).getCase_type_name();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_ineedlawyerfragment_layout, null);
        // Fills the @ViewInject fields from the inflated layout; every later use of those fields
        // depends on this call.
        ViewUtils.inject(this, fragmentView);
        controller = new URL_SEARCH_LAWYER_Controller(this);
        baseHandler.sendEmptyMessage(6);
        // The area and case-type popups share this two-column view (left list, right list and a
        // filler area); view2 is the one-column sort popup.
        view = LayoutInflater.from(mContext).inflate(R.layout.list_view_shengshi, null);
        listView_province = (ListView) view.findViewById(R.id.listView_province);
        listView_city = (ListView) view.findViewById(R.id.listView_shi);
        temp_linear = (LinearLayout) view.findViewById(R.id.temp_linear);
        view2 = LayoutInflater.from(mContext).inflate(R.layout.single_list, null);
        single_list = (ListView) view2.findViewById(R.id.single_list);
        single_list_temp_linear = (LinearLayout) view2.findViewById(R.id.single_list_temp_linear);

        text_area.setText(cityName);     // 赋值

        // Seeds the filter with the default location, so the first request in initView is already
        // narrowed to it.
        searchVo.setProvince(provinceName);
        searchVo.setCity(cityName);

        return fragmentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled; the name is held in a local variable and printed, and
        // the searchLawyerName field is left as it was.
        if (requestCode == 0) {
            String searchLawyerName = null;
            if (data != null) {
                searchLawyerName = data.getStringExtra("lawyerName");
            }
            System.out.println("name = " + searchLawyerName);
        }
    }

    @Override
    public void getData() {
        // The views and the first request are set up before the base class's own getData runs.
        initView();
        super.getData();

    }

    /**
     * Scans arr for the user's place and returns the first matching index, or 0. If the
     * self-selected city is not "全国", a row matches when it equals the self-selected province or
     * city; otherwise it matches when it equals the located province, or the located district when
     * zhixiashi is 1, or the located city in any other case. One method serves both the province
     * array and a province's city array, because each array can hold only one of these kinds of
     * name. For example, a self-selected province at index 5 of newProvinceArrs returns 5.
     */
    private int showLocalPosition(String[] arr) {
        int i;
        if (AiFaApplication.province != null || MainActivity.city != null) {
            String selfSelectCity = StaticConstant.selfSelectCity;
            String selfSelectProvince = StaticConstant.selfSelectProvince;
            for (i = 0; i < arr.length; i++) {
                if (!"全国".equals(selfSelectCity)) {
                    if (selfSelectProvince.equals(arr[i]) || selfSelectCity.equals(arr[i])) {
                        return i;
                    }

                } else if (AiFaApplication.province.equals(arr[i]) || (AiFaApplication.zhixiashi == 1 ? AiFaApplication.district.equals(arr[i]) : AiFaApplication.city.equals(arr[i]))) {
                    return i;
                }
            }
        }
        return 0;

    }

    /**
     * 按律师姓名搜索
     */
    public void getSearchName(Intent intent) {
        // The search runs only when a name is present. The name is kept for refresh and load-more
        // until another filter or sort choice loads without it.
        searchLawyerName = intent.getStringExtra("lawyerName");
        System.out.println("name = " + searchLawyerName);
        if (searchLawyerName != null) {
            // The current case type and sort still apply, but loadData sends the keyword in place
            // of the province and city.
            loadData(searchVo, true, searchLawyerName);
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

    public void setIs_fee(int is_fee) {
        this.is_fee = is_fee;
    }

    private void initView() {
        // The adapters are created again on each call, while the popup and the case-type tree are
        // built only once and then kept.
        provinceAdapter = new ProvinceAdapter(mContext);
        cityAdapter = new CityAdapter(mContext);
        sortAdpter = new SortAdpter(mContext);
        // Highlights the first sort option (智能排序) until the user picks another.
        sortAdpter.setSelectedPosition(0);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            // The popup takes focus and fills the screen; tapping the filler area in either
            // content view dismisses it through the listeners below.
            popupWindow.setFocusable(true);
            ColorDrawable popubackground = new ColorDrawable(R.color.bantouming);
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
        if (caseTypeResult == null) {
            // The default case-type tree is parsed from JSON held in AppData; if parsing gives
            // null, the case-type columns stay empty.
            caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
        }
        if (caseTypeResult != null) {
            if (caseTypeResult.getCaseTypeVOList() != null) {
                caseTypeVOList = caseTypeResult.getCaseTypeVOList();
                // The right column starts with the children of the first parent, so the list must
                // have at least one entry.
                case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
                caseTypeNamesLeft = new String[caseTypeVOList.size()];
                for (int i = 0; i < caseTypeVOList.size(); i++) {
                    caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
                }
                caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
                caseTypeNamesRight = new String[caseTypeVOList2.size()];
                for (int i = 0; i < caseTypeVOList2.size(); i++) {
                    caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
                }
           // A preset id is found by scanning every child of every parent. When it matches, the
           // tab label, the filter id and the left2/right2 selections are set and the right column
           // shows that parent's children. For example, a match at parent 2, child 4 gives left2 =
           // 2 and right2 = 4.
           if (caseTypeId != 0){
               for (int i = 0; i < caseTypeVOList.size(); i++) {
                   for (int j = 0; j < caseTypeVOList.get(i).getCaseTypeVOList().size(); j++) {
                       CaseTypeVO caseTypeVO = caseTypeVOList.get(i).getCaseTypeVOList().get(j);
                       if (caseTypeVO.getCase_type_id() == caseTypeId) {
                           left2 = i;
                           right2 = j;
                           text_case_type.setText(caseTypeVO.getCase_type_name());
                           searchVo.setId(caseTypeId);
                           tab = 1;
                           //更新二级菜单
                           List<CaseTypeVO> caseTypeVOs = caseTypeVOList2 = caseTypeVOList.get(left2).getCaseTypeVOList();
                           caseTypeNamesRight = new String[caseTypeVOs.size()];
                           for (int k = 0; k < caseTypeVOs.size(); k++) {
                               caseTypeNamesRight[k] = caseTypeVOs.get(k).getCase_type_name();
                           }
                           cityAdapter.getDatas(caseTypeNamesRight);
                           // This exits only the inner loop; the scan goes on through the
                           // remaining parents, so a later match would replace these values.
                           break;
                       }
                   }
               }

           }
            }
        }


        // The first request sorts by recommend; no direction has been set yet, and no keyword is
        // sent.
        searchVo.setField("recommend");
        loadData(searchVo, true, null);
    }

    /**
     * sign 1 fills the two-column lists with provinces and cities, 2 with case types, 3 only the
     * sort list. The area and case-type popups share provinceAdapter and cityAdapter, so their
     * contents are replaced each time one of them opens. The click handlers capture sign, so each
     * branch acts on whichever popup loaded last.
     */
    private void loadlistview(final int sign) {
        if (sign == 1) {
            provinceAdapter.getDatas(newProvinceArrs);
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

        // The sort list is rebound on every call, whatever sign is.
        single_list.setAdapter(sortAdpter);
        single_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                left3 = position; // 记录
                sortAdpter.setSelectedPosition(position);
                sortAdpter.notifyDataSetInvalidated();
                if (-1 == sortVOList.get(position).getCase_type_id()) {  //根据评价排序
                    searchVo.setField("evaluate");
                    // The static SortAdpter.tag flips the direction on each pick: 1 sends asc and
                    // sets -1, any other value sends desc and sets 1. Evaluate and practice years
                    // share the same flag.
                    if (SortAdpter.tag == 1) {
                        SortAdpter.tag = -1;
                        searchVo.setSort("asc");
                    } else {
                        SortAdpter.tag = 1;
                        searchVo.setSort("desc");
                    }
                    text_Intelligent_sorting.setText("评价");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART, "评价");
                } else if (-2 == sortVOList.get(position).getCase_type_id()) { //根据年限排序
                    searchVo.setField("practice_date");
                    if (SortAdpter.tag == 1) {
                        SortAdpter.tag = -1;
                        searchVo.setSort("asc");
                    } else {
                        SortAdpter.tag = 1;
                        searchVo.setSort("desc");
                    }
                    text_Intelligent_sorting.setText("执业年限");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART, "执业年限");
                } else if (sortVOList.get(position).getCase_type_id() == 0) {               //默认智能排序
                    searchVo.setField("recommend");
                    // Repeated picks of the recommend sort alternate desc, asc, desc, starting
                    // with desc.
                    if (recommend == 0) {
                        searchVo.setSort("desc");
                        recommend = 1;
                    } else {
                        searchVo.setSort("asc");
                        recommend = 0;
                    }
                    text_Intelligent_sorting.setText("智能排序");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART, "智能排序");
                }
                // The request starts again at page 1 and sends no keyword, which ends any name
                // search; tab is set to 1 so showUI treats the result as the outcome of a filter.
                loadData(searchVo, true, null);
                tab = 1;
                popupWindow.dismiss();
            }
        });

        listView_province.setAdapter(provinceAdapter);
        listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A left-column tap in area mode only swaps the right column to that province's
                // cities; no request is made until a city is tapped.
                if (sign == 1) {
                    left1 = position; // 记录
                    provinceName = newProvinceArrs[position];
                    cityarrs = mNewCitisDatasMap.get(provinceName);
                    cityAdapter.getDatas(cityarrs);
                } else if (sign == 2) {
                    left2 = position; // 记录
                    case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
                    caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
                    // A parent with no child list gets an empty right column rather than a null
                    // array.
                    if (caseTypeVOList2 == null) {
                        caseTypeVOList2 = new ArrayList<>();
                    }
                    caseTypeNamesRight = new String[caseTypeVOList2.size()];
                    for (int i = 0; i < caseTypeVOList2.size(); i++) {
                        caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
                    }
                    cityAdapter.getDatas(caseTypeNamesRight);
                } else if (sign == 3) {
                    popupWindow.dismiss();
                }
                // The left highlight moves, but the right column's highlight position is not reset
                // for the new list.
                provinceAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetInvalidated();
                provinceAdapter.notifyDataSetInvalidated();
            }
        });


        listView_city.setAdapter(cityAdapter);
        listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetInvalidated();
                String fin_province = null;
                String fin_city = null;
                if (sign == 1) {
                    right1 = position;
                    fin_province = provinceName;
                    fin_city = cityarrs[position];
                    System.out.println(fin_province + "++++++++++++++++++++++++++++++++++++++++" + fin_city);
                    // Choosing "全部" labels the tab with the province, not the city.
                    if ("全部".equals(fin_city)){
                        text_area.setText(fin_province);
                    }else {
                        text_area.setText(fin_city);
                    }
                    tab = 1;
                    // Province and city always replace the filter together, then the list reloads
                    // from page 1.
                    searchVo.setProvince(fin_province);
                    searchVo.setCity(fin_city);
                    loadData(searchVo, true, null);
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_AREA, fin_province + " " + fin_city);
                } else if (sign == 2) {
                    right2 = position;
                    String case_type_right_name = caseTypeNamesRight[position];
                    System.out.println(case_type_left_name + "-----------------" + case_type_right_name);
                    text_case_type.setText(case_type_right_name);
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_CASETYPE, case_type_right_name);
                    tab = 1;
                    // 去搜。。。。。
                    searchVo.setId(caseTypeVOList2.get(position).getCase_type_id());
                    loadData(searchVo, true, null);
                } else if (sign == 3) {
                }
                // Every right-column tap closes the popup, which also resets that tab's style
                // through the dismiss listener.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * When tab is 1 and the list is null or empty, only the empty view is shown and the adapter is
     * not touched; loadData has already cleared the old rows. In every other case the result is
     * appended, and data_empty's visibility is left unchanged.
     */
    public void showUI(SearchLawyerResult lawyerResult) {
        if (tab == 1) {
            tab = 0;
            if (lawyerResult.getLawyerList() != null && lawyerResult.getLawyerList().size() != 0) {
                data_empty.setVisibility(View.GONE);
                loadLawyerData(lawyerResult);
            } else {
                data_empty.setVisibility(View.VISIBLE);
            }
        } else {
            loadLawyerData(lawyerResult);
        }

    }

    /**
     * 加载律师列表视图
     */
    private void loadLawyerData(SearchLawyerResult lawyerResult) {
        // The adapter and its pull listeners are created on the first result only; refresh reloads
        // page 1 and load-more fetches the next page, both with the stored keyword.
        if (lawyerListAdapter == null) {
            lawyerListAdapter = new LawyerListAdapter(this, mInflater, "metolawyer");
            lawyerListView.setAdapter(lawyerListAdapter);
            lawyerListView.setXListViewListener(new BaseListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    loadData(searchVo, true, searchLawyerName);
                }

                @Override
                public void onLoadMore() {
                    loadData(searchVo, false, searchLawyerName);
                }
            });
        }
        // Later pages are appended; a fresh search starts from an empty list because loadData
        // cleared it before sending the request.
        if (lawyerListAdapter.getLawyerVOs() == null) {
            lawyerListAdapter.setLawyerVOs(lawyerResult.getLawyerList());
        } else {
            lawyerListAdapter.getLawyerVOs().addAll(lawyerResult.getLawyerList());
        }
        lawyerListAdapter.notifyDataSetChanged();
        // Load-more stays on until the rows reach the server's total: 40 loaded of 45 keeps it on,
        // and 45 of 45 turns it off.
        if (lawyerListAdapter.getCount() >= lawyerResult.getTotalCount()) {
            lawyerListView.setPullLoadEnable(false);
        } else {
            lawyerListView.setPullLoadEnable(true);
        }
        // Both spinners are stopped whatever started the request.
        lawyerListView.stopLoadMore();
        lawyerListView.stopRefresh();
    }

    @OnClick(R.id.button_choose_area)
    private void chooseAres(View v) {
        // Lists and highlights are rebuilt only when this popup is not already loaded; the saved
        // province and city positions are restored each time.
        if (area_sign == 0) {
            area_sign = 1;
            select(1);
            loadlistview(1);
            provinceAdapter.setSelectedPosition(left1);
            cityAdapter.setSelectedPosition(right1);
        }
        // Passes the shared two-column view, the same view the case-type tab uses.
        creatPopupWindow(view, ineedlawyer_tabs, 1);
    }

    @OnClick(R.id.buttin_case_type)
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

    @OnClick(R.id.buttin_Intelligent_sorting)
    private void intelligentSorting(View v) {
        if (Intelligent_sorting_sign == 0) {
            Intelligent_sorting_sign = 1;
            select(3);
            loadlistview(3);
            // Only the sort list's highlight is restored; its contents are fixed.
            sortAdpter.setSelectedPosition(left3);
        }
        creatPopupWindow(view2, ineedlawyer_tabs, 3);
    }

    /**
     * sign为1表示区域点击事件，为2表示案件类型点击事件，为3表示智能排序点击事件
     */
    private void select(int sign) {
        // The active tab is shown blue with the down arrow, and the other two are reset to black
        // with the up arrow.
        if (sign == 1) {
            text_area.setTextColor(getResources().getColor(R.color.blue));
            image_area.setImageResource(R.drawable.down);

            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);

            text_Intelligent_sorting.setTextColor(Color.BLACK);
            image_Intelligent_sorting.setImageResource(R.drawable.up);
        } else if (sign == 2) {
            text_case_type.setTextColor(getResources().getColor(R.color.blue));
            image_case_type.setImageResource(R.drawable.down);

            text_area.setTextColor(Color.BLACK);
            image_area.setImageResource(R.drawable.up);

            text_Intelligent_sorting.setTextColor(Color.BLACK);
            image_Intelligent_sorting.setImageResource(R.drawable.up);
        } else if (sign == 3) {
            text_Intelligent_sorting.setTextColor(getResources().getColor(R.color.blue));
            image_Intelligent_sorting.setImageResource(R.drawable.down);
            text_area.setTextColor(Color.BLACK);
            image_area.setImageResource(R.drawable.up);

            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);
        }
    }

    private void creatPopupWindow(View addView, View dropDownView, final int areaType) {
        // A View can have only one parent, so the shared content view is detached from its
        // previous container before it is set again.
        ViewGroup parent = (ViewGroup) addView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        popupWindow.setContentView(addView);
        // Drops the popup directly below the tab bar.
        popupWindow.showAsDropDown(dropDownView, 0, 0);
        // The dismiss listener is replaced on each show, so only the tab that opened the popup has
        // its flag and style reset.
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
     * 加载律师列表
     */
    private void loadData(SearchVo searchVo, boolean clearData, String searchName) {
        // Stored for refresh and load-more; a null argument ends keyword mode.
        searchLawyerName = searchName;
        // 搜索模型
        SearchLawyerParam lawyerParam = new SearchLawyerParam();

        lawyerParam.setCase_type_id(searchVo.getId());
        lawyerParam.setSort(searchVo.getSort());
        lawyerParam.setField(searchVo.getField());

        lawyerParam.setPage_size(20);
        if (!clearData && lawyerListAdapter != null) {
            double count = lawyerListAdapter.getCount();
            // The next page is computed from the rows already loaded at 20 per page: 40 rows gives
            // ceil(2.0) + 1 = 3.
            int page = (int) (Math.ceil(count * 1.0 / 20) + 1);
            lawyerParam.setPage(page);
        } else {
            lawyerParam.setPage(1);
        }
        // Starting over clears the visible rows before the request, so the incoming page 1 is not
        // appended to old results.
        if (clearData && lawyerListAdapter != null) {
            if (lawyerListAdapter.getCount() > 0) {
                lawyerListAdapter.getLawyerVOs().clear();
                lawyerListAdapter.notifyDataSetChanged();
            }
        }

        // A keyword search sends no province or city; otherwise the location filter from searchVo
        // is used.
        if (searchName != null) {
            lawyerParam.setKeyword(searchName);
        } else {
            lawyerParam.setCity(searchVo.getCity());
            lawyerParam.setProvince(searchVo.getProvince());
        }
        lawyerParam.setIs_fee(is_fee);
        controller.searchLawyers(lawyerParam);
    }

    /**
     * Must be called before getData for initView to preselect the case type; 0 turns preselection
     * off.
     */
    public void setCaseTypeID(int caseTypeID){
        this.caseTypeId = caseTypeID;
    }
}
