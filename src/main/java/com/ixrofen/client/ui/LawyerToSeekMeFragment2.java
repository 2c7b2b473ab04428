/*
 * Runs the lawyer-choosing step, listing lawyers that match a province, city and case type
 * supplied through the setters, loading them in pages of 20, and forwarding the chosen one to the
 * payment screen. getData creates the controller and requests page 1 when the list is empty.
 * loadData derives the page number from how many rows are already loaded, and showUI appends each
 * response and turns load-more on or off against the total count. The setters must run before
 * getData, because loadData copies the fields into the request.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.base.vo.user.WatchLawyerParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_WATCH_LAWYER_LIST_Controller;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 律师来找我第二步之选择律师
 *
 */
public class LawyerToSeekMeFragment2 extends AiFabaseFragment {
    @ViewInject(R.id.before_setp)
    private Button before_setp;
    @ViewInject(R.id.next_setp)
    private Button next_setp;
    private URL_GET_WATCH_LAWYER_LIST_Controller controller;
    @ViewInject(R.id.lawyertoseekme_listview)
    private BaseListView lawyerListView;
    private LawyerListAdapter lawyerListAdapter;
    @ViewInject(R.id.empty_img)
    private ImageView empty_img;
    /**上级传入的值**/
    private String province;
    private String city;
    private int caseType_id;
    private String content;
    private String phone;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_lawyertoseekmefragment_layout_new2,
                container, false);
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }
    @Override
    public void getData() {
        // The controller is created lazily and must exist before loadData runs, since loadData
        // hands the request straight to it.
        if(controller == null){
            controller = new URL_GET_WATCH_LAWYER_LIST_Controller(this);
        }
        // A reload happens only when nothing is loaded yet, so returning to this fragment keeps
        // the pages already fetched.
        if (lawyerListAdapter == null || lawyerListAdapter.getCount() == 0) {
            loadData(true);
        }
        super.getData();
    }
    /**
     * A null result or a null lawyer list leaves the list untouched, but refresh and load-more are
     * still stopped below so the spinners end.
     */
    public void showUI(SearchLawyerResult lawyerResult) {
        if (lawyerResult != null && lawyerResult.getLawyerList() != null) {
            lawyerListView.setVisibility(View.VISIBLE);
            empty_img.setVisibility(View.GONE);

            // The adapter and both listeners are attached only on the first usable result.
            if (lawyerListAdapter == null) {
                lawyerListAdapter = new LawyerListAdapter(this,true);
                lawyerListView.setAdapter(lawyerListAdapter);
                lawyerListView
                        .setXListViewListener(new BaseListView.IXListViewListener() {
                            @Override
                            public void onRefresh() {
                                loadData(true);
                            }

                            @Override
                            public void onLoadMore() {
                                loadData(false);
                            }
                        });
                lawyerListView
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                // The adapter index is the click position minus one, so a click at
                                // position 1 selects adapter item 0.
                                lawyerListAdapter.setSelectedPosition(position - 1);
                                lawyerListAdapter.notifyDataSetInvalidated();
                            }
                        });
            }
            // The first response sets the list, and later pages are appended. Because loadData
            // empties the list for page 1, a refresh replaces the rows instead of duplicating
            // them.
            if (lawyerListAdapter.getLawyerVOs() == null) {
                lawyerListAdapter.setLawyerVOs(lawyerResult.getLawyerList());
            } else {

                lawyerListAdapter.getLawyerVOs().addAll(
                        lawyerResult.getLawyerList());
            }
            lawyerListAdapter.notifyDataSetChanged();
            // Load-more turns off once every row is loaded; with a total of 45 it stays on at 20
            // and 40 rows and turns off at 45.
            if (lawyerListAdapter.getCount() >= lawyerResult.getTotalCount()) {
                lawyerListView.setPullLoadEnable(false);
            } else {
                lawyerListView.setPullLoadEnable(true);
            }
        }
        lawyerListView.stopLoadMore();
        lawyerListView.stopRefresh();
    }

    /**
     * 选择律师上一步
     */
    @OnClick({R.id.before_setp})
    private void befor_setp(View v){
        getActivity().finish();
    }
    /**
     * 选择律师下一步
     */
    @OnClick({R.id.next_setp})
    private void next_setp(View v){
        // A selectedLawyerID of -1 means no lawyer is picked, and only a toast is shown.
        if(lawyerListAdapter != null && lawyerListAdapter.selectedLawyerID != -1) {
            Bundle bundle = new Bundle();
            // The price is fixed at 28, and type 1 with order_info 3 marks this order for the
            // payment screen.
            bundle.putDouble("price", 28);
            bundle.putString("phone", phone);//手机号码
            bundle.putString("content", content);//问题详情
            bundle.putString("city", city);//发生地区，市级
            bundle.putString("province", province);//省级
            bundle.putInt("case_type_id", caseType_id);//案件类型
            bundle.putInt("type",1);// 1约定律师服务
            bundle.putInt("order_info", 3);
            bundle.putInt("selectedLawyerID",lawyerListAdapter.selectedLawyerID);//律师ID
            bundle.putInt("lawyerId",lawyerListAdapter.selectedLawyerID);//选择律师的id
            // The real name and the lawyer object are added only when the adapter holds the
            // selected LawyerVO.
            if (lawyerListAdapter.selectedLawyerVO != null) {
                bundle.putString("lawyerRealName",
                        lawyerListAdapter.selectedLawyerVO.getReal_name());
                LawyerVO selectedLawyerVO = lawyerListAdapter.selectedLawyerVO;
                bundle.putSerializable("lawyervo", selectedLawyerVO);
                bundle.putSerializable("lawyer_id", selectedLawyerVO.getUser_id());
            }
            bundle.putString("descript","律师来找我服务费");
            toOtherActivity(LawyerToSeekPayActivity.class,bundle);
        }else{
            showToast("请选择律师");
        }
    }



    private void loadData(boolean clearData) {
        WatchLawyerParam watchLawyerParam = new WatchLawyerParam();
        watchLawyerParam.setProvince(province);
        watchLawyerParam.setCity(city);
        watchLawyerParam.setCase_type_id(caseType_id);
        watchLawyerParam.setPage_size(20);
        int page = 1;
        if (!clearData && lawyerListAdapter != null) {
            // The page number follows from the row count, for example 20 rows give ceil(1.0)+1 =
            // 2, 25 rows give ceil(1.25)+1 = 3, and 0 rows or a refresh give 1.
            page = (int) (Math.ceil(lawyerListAdapter.getCount() * 1.0 / 20.0) + 1);
        }
        // A page-1 request empties the current list first, so the response starts from a blank
        // list.
        if (page == 1) {
            if (lawyerListAdapter != null
                    && lawyerListAdapter.getLawyerVOs() != null) {
                lawyerListAdapter.getLawyerVOs().clear();
                lawyerListAdapter.notifyDataSetChanged();
            }
        }
        watchLawyerParam.setPage(page);
        controller.lawyer2SeekMe(watchLawyerParam);


    }
    @Override
    public void onDestroy() {
        // The loaded lawyers are cleared and the references are dropped when the fragment is
        // destroyed.
        if (lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            lawyerListAdapter.notifyDataSetChanged();
        }
        lawyerListAdapter = null;
        controller = null;
        lawyerListView = null;
        super.onDestroy();
    }

    public String getProvince() {
        return province;
    }


    public void setProvince(String province) {
        this.province = province;
    }


    public String getCity() {
        return city;
    }


    public void setCity(String city) {
        this.city = city;
    }


    public int getCaseType_id() {
        return caseType_id;
    }


    public void setCaseType_id(int caseType_id) {
        this.caseType_id = caseType_id;
    }


    public String getContent() {
        return content;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public String getPhone() {
        return phone;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

}
