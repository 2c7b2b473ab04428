/*
 * Shows a paged list of system messages, 20 per page, requested through
 * URL_GET_MESSAGE_LIST_Controller with message type 2. Responses come back through showUI, which
 * creates the adapter and list listeners on the first result and then replaces or appends items.
 * Pull-to-refresh reloads page 1, and load-more works out the next page from the number of items
 * already shown. The root view is cached on the base fragment across view recreation, and the
 * first load is scheduled only when the fragment becomes visible while it has no data.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageListParam;
import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_MESSAGE_LIST_Controller;
import com.ixrofen.client.ui.adapter.MessageCenterAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/*
 * 系统消息 
 */
public class SystemMessageFragment extends AiFabaseFragment{
    
    
    /**
     * Created lazily in getMessageList and dropped in onDestroyView, so it is rebuilt with the
     * next view.
     */
    private URL_GET_MESSAGE_LIST_Controller controller;
    @ViewInject(R.id.listview)
    private BaseListView listView;    
    private MessageCenterAdapter adapter;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// fragmentView lives in the base class; it is inflated and injected only once, and later
		// calls reuse it.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_favorite_layout, container,
					false);
			shouldClear = false;
			ViewUtils.inject(this,fragmentView);
			
		}
		 // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        // A cached root may still be attached to the previous container, and adding it again would
        // fail, so it is detached first.
        if (parent != null) {
        	parent.removeView(fragmentView);
        }
		return fragmentView;
	}
    
    
    
    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		
		super.setUserVisibleHint(isVisibleToUser);
		
		// Only a visible fragment with no adapter schedules message 6 at updateTime; once data has
		// loaded, becoming visible again does not reload.
		if(getUserVisibleHint()){
			
			if(adapter == null){
				baseHandler.sendEmptyMessageAtTime(6,updateTime);
			}			
		}
	}
    /**
     * 获取数据
     */
    @Override
    public void getData() {    	    	
    	// Always a fresh page-1 load, which replaces any items shown.
    	getMessageList(true);  
    	super.getData();
	}
    
    @Override
    public void onDestroyView() {
    	// The list is emptied and the adapter notified before the reference is dropped, so the
    	// list view keeps no stale rows.
    	if(adapter != null && adapter.getCount() > 0){
    		adapter.getMessageList().clear();
    		adapter.notifyDataSetChanged();
    	}
    	adapter = null;
    	controller = null;
    	listView = null;
    	super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {    		
    	
    	super.onDestroy();
    }
    
    private void getMessageList(boolean cleardate) {
    	if(controller == null)
    		controller = new URL_GET_MESSAGE_LIST_Controller(this);
    	MessageListParam messageListParam = new MessageListParam();
    	messageListParam.setPage_size(20);
    	int page = 1;
    	if(!cleardate && adapter != null){
    		// Next page comes from the count, e.g. 40 items gives ceil(2.0) + 1 = 3; with no
    		// adapter it stays 1.
    		page = (int) Math.ceil(adapter.getCount()*1.0/20)+1;
    	}
    	// Loading page 1 clears the current items first, so a refresh replaces the list instead of
    	// adding duplicates.
    	if(page == 1 && adapter != null && adapter.getCount() > 0){
    		adapter.getMessageList().clear();
    		adapter.notifyDataSetChanged();
    	}
    	messageListParam.setPage(page);
    	messageListParam.setMessage_type(2);
    	messageListParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
    	// The result does not return here; it arrives later in showUI.
    	controller.getLawyerInfo(messageListParam);
    }
    
    @Override
    public <T extends BaseResult> void showUI(T result) {
    	
    	// A null result skips the list update, but the refresh and load-more indicators below are
    	// still stopped.
    	if(result != null){
    		MessageListResult messageListResult = (MessageListResult) result;
    		// The adapter and the refresh/load-more listener are created only on the first
    		// non-null result.
    		if(adapter == null){
    			adapter = new MessageCenterAdapter(this);
    			listView.setAdapter(adapter);
    			listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getMessageList(true);		
					}
					@Override
					public void onLoadMore() {
						getMessageList(false);
					}
				});
    		}
    		// A non-empty list gets the new page appended; an empty one gets the page set as its
    		// list.
    		if(adapter.getCount() > 0){
    			adapter.getMessageList().addAll(messageListResult.getMessageList());
    		}else{
    			adapter.setMessageList(messageListResult.getMessageList());
    		}
    		adapter.notifyDataSetChanged();
    		// Load-more is turned off once the shown count reaches totalCount, e.g. 20 shown of 20
    		// total.
    		if(adapter.getCount() >= messageListResult.getTotalCount()){
    			listView.setPullLoadEnable(false);
    		}else{
    			listView.setPullLoadEnable(true);
    		}
    	}
		StaticConstant.getInstance().updateUserRemind();
    	listView.stopLoadMore();
    	listView.stopRefresh();
		super.showUI(result);
    }
    
    
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	    // Request code 2 reloads page 1 and broadcasts "UpdateTabPot" with systemmessage=true.
	    if(requestCode==2) {
	    	getMessageList(true);
	    	/*发送广播*/
	    	Intent upTabPot = new Intent("UpdateTabPot");
			upTabPot.putExtra("systemmessage", true);
			getActivity().sendBroadcast(upTabPot);			
		}			
	}
}
