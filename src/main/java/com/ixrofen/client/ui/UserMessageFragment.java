/*
 * Shows the user's consultation list page by page. getData and onActivityResult request page 1,
 * the controller answers through showUI, and showUI builds the adapter on first use and wires
 * pull-to-refresh and load-more back to getFavoriteList. The adapter's list is shared state:
 * getFavoriteList empties it before a page-1 request, and showUI appends to it or replaces it.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.search.ConsultListParam;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.UserMessageListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UserMessageFragment extends AiFabaseFragment {

	@ViewInject(R.id.listview)
	private BaseListView listView;
	private UserMessageListAdapter adapter ;
	private URL_USER_CONSULT_Controller  controller ;
	private MessageVO messageVO;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		fragmentView=inflater.inflate(R.layout.aifa_favorite_layout, container,false);
		shouldClear=false;
		ViewUtils.inject(this, fragmentView);
		// Posts message code 6 to the inherited baseHandler at time updateTime; what that code
		// triggers is handled in AiFabaseFragment.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	
	@Override
	public void getData() {
			// When a message was set through setMessageVO, it is marked in StaticConstant by its
			// id and type before page 1 is requested.
			if(messageVO!=null){
				StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(),messageVO.getMessage_type());
			}
			getFavoriteList(true);
		super.getData();
	}	
	
	@Override
	public void onDestroyView() {
		if(adapter!=null&&adapter.getCount()>0){
			adapter.getMessageList().clear();
			adapter.notifyDataSetChanged();
		}
		// Dropping adapter and controller means a recreated view gets a fresh adapter, list
		// listeners and controller on the next getFavoriteList and showUI calls.
		adapter=null;
		controller =null;
		listView=null;
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
	private void getFavoriteList(boolean cleardate) {
		if(controller==null){
			controller = new URL_USER_CONSULT_Controller(this);
		}
		
		ConsultListParam  consultListParam = new ConsultListParam();
		consultListParam.setPage_size(20);
		int page = 1;
		// The next page comes from how many rows are loaded, at 20 per page: with 40 rows,
		// ceil(40/20)+1 = 3. A refresh, or a missing adapter, always asks for page 1.
		if(!cleardate && adapter!=null){
			page = (int)Math.ceil((adapter.getCount()*1.0/20.0))+1;
		}
		// Emptying the list before a page-1 request lets showUI treat the reply as a replacement
		// rather than an append.
		if(page==1 && adapter!=null && adapter.getCount()>0){
			adapter.getMessageList().clear() ;
			adapter.notifyDataSetChanged();
		}
		consultListParam.setPage(page);
		consultListParam.setType(1);//1用户 2 律师
		consultListParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
		controller.getLawyerConsult(consultListParam);
	}
	
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if(null!=result){
			LawyerConsultResult listResult =  (LawyerConsultResult) result;
			if(adapter==null){
				adapter = new UserMessageListAdapter(this);
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getFavoriteList(true);
					}
					@Override
					public void onLoadMore() {
						getFavoriteList(false);
					}
				});
			}
			// A non-empty list gets the new page appended; an empty list takes the returned list
			// as its backing list.
			if(adapter.getCount()>0){
				adapter.getMessageList().addAll(listResult.getConsultList()) ;
			}else{
				adapter.setMessageList(listResult.getConsultList());
			}
			adapter.notifyDataSetChanged();
			// Example: with totalCount 45, the count reaches 45 after the third page and load-more
			// is switched off.
			if(adapter.getCount()>= listResult.getTotalCount()){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
		// This also runs for a null result, so the refresh and load-more indicators stop either
		// way.
		StaticConstant.getInstance().updateUserRemind();//刷新系统通知数
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}


	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  switch (requestCode) {
	  case 0:
	   if (resultCode == getActivity().RESULT_OK) {
	    getFavoriteList(true);
	   }
	   break;
	  }
	 }

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}
}
