/*
 * Shows a paged list of recommended apps, 20 per page. getList builds the page request, and
 * onSuccess or onFailure passes the outcome to the handler. On message 1 the handler sets or
 * appends rows through initListData; on message 2 it only stops the refresh and load indicators.
 * The adapter and its refresh, load-more and click listeners are created on the first result that
 * carries a list.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.RecommendAppResult;
import com.ixrofen.base.vo.other.RecommendAppVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.RecommendAppAdapter;
import com.ixrofen.client.utils.MyIntent;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 应用推荐
 */
public class RecommendAppFragment extends AiFabaseFragment{
    @ViewInject(R.id.listview)
    private BaseListView listView;
    private RecommendAppAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // A new view is inflated on every call, with no parent view.
        fragmentView = inflater.inflate(R.layout.aifa_recommentd_app_layout, null);
        ViewUtils.inject(this, fragmentView);

        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override public void getData() {
        super.getData();
        getList(true);
    }

    /**
     * 获取列表
     * @param clearnData true:重新获取数据
     */
    private void getList(boolean clearnData){
        BasePageParam baseParam = new BasePageParam();
        int page ;
        // Only a load-more call with an existing adapter continues paging; a refresh or a first
        // load always starts at page 1.
        if (adapter!=null&&!clearnData){
            // Derives the next page from the row count at 20 rows per page: with 40 rows,
            // ceil(40 / 20) + 1 = 3.
            page = (int)(Math.ceil(adapter.getCount()/20.0)+1);
        }else {
            page = 1;
        }
        if (page==1){//每次重头开始取数据需要清空
            // The rows are cleared before the request is sent, so a refresh empties the list even
            // if that request then fails.
            if (adapter!=null&&adapter.getData()!=null){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
        baseParam.setPage(page);
        baseParam.setPage_size(20);
        requestData("URL_GET_RECOMMEND_APP_LIST",baseParam,RecommendAppResult.class,this,true,null);
    }

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * creates the fragment; what 1 carries a result under the key data, and what 2 marks a
     * failure.
     */
    Handler handler = new Handler(){
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                RecommendAppResult data = (RecommendAppResult)msg.getData().get("data");
                initListData(data);
            } else if (msg.what==2){
                listView.stopLoadMore();
                listView.stopRefresh();
            }
        }
    };


    /**
     * 设置数据列表
     * @param data
     */
    private void initListData(RecommendAppResult data){
        if (data!=null){
            if (data.getRecommendAppList()!=null){
                if (adapter==null){
                    adapter = new RecommendAppAdapter(mInflater);
                    listView.setAdapter(adapter);
                    listView.setXListViewListener(new BaseListView.IXListViewListener() {
                        @Override public void onRefresh() {
                            getList(true);
                        }
                        @Override public void onLoadMore() {
                            getList(false);
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //列表带头部，行号需要减1
                            RecommendAppVO appVO = (RecommendAppVO) adapter.getItem(position-1);
                            Intent intent = MyIntent.getOpenUrlIntent(appVO.getApp_path());
                            startActivity(intent);
                        }
                    });
                }
                // The first page sets the adapter's list and later pages append to it, which is
                // why page 1 clears the list beforehand.
                if (adapter.getData()==null){
                    adapter.setData(data.getRecommendAppList());
                }else {
                    adapter.getData().addAll(data.getRecommendAppList());
                }
                adapter.notifyDataSetChanged();
                listView.setPullLoadEnable(false);
            }
        }
        // The indicators stop on every path, including a null result or a result with no list.
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override public void onSuccess(BaseResult resultData,String mUrlKey) {
        super.onSuccess(resultData,mUrlKey);
        // Forwarded as message 1 so that initListData runs on the handler's thread.
        sendHandler(handler,resultData,1);
    }

    @Override public void onFailure(BaseResult error,String mUrlKey) {
        super.onFailure(error,mUrlKey);
        // A failure shows the server's status text and only stops the indicators; rows already
        // shown stay.
        showToastInThread(error.getStatusCodeInfo());
        sendHandler(handler,error,2);
    }
}
