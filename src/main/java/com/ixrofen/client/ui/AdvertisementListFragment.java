/*
 * Shows a paged list of notices fetched through URL_GET_NOTICE_LIST_Controller, 20 items per page,
 * with pull-to-refresh and load-more on a BaseListView. getData asks for page 1, and each result
 * reaching showUI is appended to the adapter. The adapter and its refresh listener are built on
 * the first non-null result. Refresh clears the list and asks for page 1, while load-more works
 * out the next page from how many items are already held. onDestroyView empties the list and drops
 * the adapter, controller and view so a recreated view starts fresh.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_NOTICE_LIST_Controller;
import com.ixrofen.client.ui.adapter.AdvertisementListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AdvertisementListFragment extends AiFabaseFragment {

    @ViewInject(R.id.listview)
    private BaseListView listView;
    private AdvertisementListAdapter adapter;
    private CaseTypeResult caseTypeResult;



    private URL_GET_NOTICE_LIST_Controller controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_advertisementlist_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6,updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
       getADList(true);
        super.getData();
    }

    private void getADList(boolean cleardate) {
        // Created lazily and reused across requests; onDestroyView nulls it, so the next request
        // after a recreated view builds a new one.
        if(controller==null)
            controller = new URL_GET_NOTICE_LIST_Controller(this);
        BasePageParam basePageParam = new BasePageParam();
        basePageParam.setPage_size(20);

        // A refresh (cleardate true) or the first load always asks for page 1. Otherwise the next
        // page follows from the item count: 40 items gives ceil(40/20)+1 = 3.
        int page = 1;
        if(!cleardate&&adapter!=null)
            page = (int) Math.ceil(adapter.getCount() * 1.0 / 20) + 1;
        // showUI always appends, so the list is emptied before a page-1 request; otherwise
        // refreshed rows would be added after the old ones.
        if(page==1&&adapter!=null&&adapter.getCount()>0){
            adapter.getNoticeList().clear();
            adapter.notifyDataSetChanged();
        }
        basePageParam.setPage(page);
        controller.getNoticeList(basePageParam);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        if(result!=null){
            NoticeListResult listResult = (NoticeListResult) result;
            // Built on the first result rather than in onCreateView, so the refresh and load-more
            // listener is attached only once data exists.
            if(adapter==null){
                adapter = new AdvertisementListAdapter(this, mInflater);
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh()
                    {
                        getADList(true);
                    }

                    @Override
                    public void onLoadMore()
                    {
                        getADList(false);
                    }
                });
            }
            // Appends to an existing list and adopts the result's list only when the adapter has
            // none yet.
            if(adapter.getNoticeList()!=null){
                adapter.getNoticeList().addAll(listResult.getNoticeList());
            }else{
                adapter.setNoticeList(listResult.getNoticeList());
            }
            adapter.notifyDataSetChanged();
            // A count that is a non-zero multiple of 20 means the last page may have been full, so
            // load-more stays on. For example, 20 or 40 enables it, while 35 or 0 disables it.
            if(adapter.getCount()!=0&&adapter.getCount()%20==0)
                listView.setPullLoadEnable(true);
            else
                listView.setPullLoadEnable(false);
        }

        // Runs even for a null result, so the refresh and load-more indicators stop after a failed
        // request too.
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(result);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the adapter's list before it is released, so the view no longer holds the rows.
        if (adapter!=null&&adapter.getCount()>0){
            adapter.getNoticeList().clear();
            adapter.notifyDataSetChanged();
        }
        adapter=null;
        controller=null;
        listView=null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
