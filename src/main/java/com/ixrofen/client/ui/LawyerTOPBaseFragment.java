/*
 * Shows one ranking list for the rank type given at construction, fetched through
 * URL_SEARCH_LAWYER in pages of 20. getData and pull-to-refresh clear the list and ask for page 1;
 * load-more asks for the page after the items already held. Replies come back on the network
 * callbacks and pass through the handler to initData. initData builds the adapter and listeners on
 * the first result, then appends each page and turns load-more off once the total count is
 * reached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.LawyerTOPBaseAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawyerTOPBaseFragment extends AiFabaseFragment{
    @ViewInject(R.id.listview)
    private BaseListView listview;
    private LawyerTOPBaseAdapter adapter;
    /**
     * Rank type sent with each request; it stays 0 when the no-argument constructor is used.
     */
    private int type;

    /**
     * For the fragment manager, which builds a restored fragment through this constructor.
     */
    public LawyerTOPBaseFragment(){
    }

    public LawyerTOPBaseFragment(int type){
        this.type = type;
    }
    
    /**
     * Results arrive on a network callback and are posted here as message 1, and failures as
     * message 2, so list updates run on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The result is read back from the message bundle under the key "data".
                SearchLawyerResult data = (SearchLawyerResult) msg.getData().getSerializable("data");
                initData(data);
            } else if (msg.what == 2) {
                listview.stopLoadMore();
                listview.stopRefresh();
            }
        }
    };
    
    private void initData(SearchLawyerResult data){
        if(adapter==null){
            adapter = new LawyerTOPBaseAdapter(this, mInflater,type);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null){
                        toOtherActivity(RegisterActivity.class, null);
                    }else{
                        // The position is lowered by one before lookup, so list row 1 maps to data
                        // item 0.
                        LawyerVO lawyerVO = (LawyerVO) adapter.getItem(position - 1);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LawyerVO", lawyerVO);
                        toOtherActivity(LawyerInfoActivity.class, bundle);
                    }
                }
                
            });
            listview.setXListViewListener(new BaseListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    loadData(true);
                }
                @Override
                public void onLoadMore() {
                    loadData(false);
                }
            });
        }
        
        // Pages are appended to the existing data; a refresh empties the list instead of dropping
        // it, so its first page is appended here as well.
        if(adapter.getData()!=null){
            adapter.getData().addAll(data.getLawyerList());
        }else{
            adapter.setData(data.getLawyerList());
        }
        adapter.notifyDataSetChanged();
        
        // Example: with a total of 45, two pages give 40 items and load-more stays on; the third
        // page brings 45 and turns it off.
        if(adapter.getCount()>=data.getTotalCount()){
            listview.setPullLoadEnable(false);
        }else{
            listview.setPullLoadEnable(true);
        }
        
        listview.stopLoadMore();
        listview.stopRefresh();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated once and reused when the pager recreates this fragment's view; the
        // delayed message is posted only on that first inflation.
        if(fragmentView==null){
            fragmentView = inflater.inflate(R.layout.fragment_lawyertopbase_layout, container, false);
            ViewUtils.inject(this,fragmentView);
            baseHandler.sendEmptyMessageDelayed(6, updateTime);
        }
        ViewGroup parent = (ViewGroup) fragmentView.getParent();    
        // A view can have only one parent, so it is detached from the previous container before it
        // is returned again.
        if (parent != null) {    
            parent.removeView(fragmentView);    
        }
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        loadData(true);
    }
    
    private void loadData(boolean clearData){
        if(clearData){
            // Clearing happens before the request is sent, so the list empties at once while the
            // new page loads.
            if(adapter!=null&&adapter.getCount()>0){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
        int page=1;
        if(!clearData&&adapter!=null){// 加载更多
            // The next page follows from the items held: 40 items give ceil(2.0)+1 = 3, and 45
            // give ceil(2.25)+1 = 4. The divisor must match the page size set below.
            page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
        }
        SearchLawyerParam lawyerParam = new SearchLawyerParam();
        lawyerParam.setPage(page);
        lawyerParam.setPage_size(20);
        lawyerParam.setRank_type(type);
        requestData("URL_SEARCH_LAWYER", lawyerParam, SearchLawyerResult.class, this, true, null);
    }
    
    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey) {
        super.onSuccess(resultData, mUrlKey);
        sendHandler(handler, resultData, 1);
    }

    @Override
    public void onFailure(BaseResult error, String mUrlKey) {
        super.onFailure(error, mUrlKey);
        // The toast goes through the thread-aware helper; message 2 then stops both list spinners.
        showToastInThread(error.getStatusCodeInfo());
        sendHandler(handler, error, 2);
    }
    
    
}
