/*
 * Shows a paged list of messages of type 1, fetched twenty at a time, and lets the user pull to
 * refresh or load the next page. The root view is inflated once and kept in fragmentView, so it is
 * detached from any old parent before being returned again. Message 6 is posted to baseHandler the
 * first time the page becomes visible with no adapter yet, and getData asks for page 1. Each reply
 * reaches showUI, which builds the adapter and pull listeners on first use, sets or appends rows,
 * and turns off load-more once the row count reaches the server total.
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

/**
 * 消息列表
 * 
 */
public class MyMessageFragment extends AiFabaseFragment
{
    private MessageCenterAdapter adapter;
    
    @ViewInject(R.id.listview)
    private BaseListView listView;
    private URL_GET_MESSAGE_LIST_Controller controller;
    
    
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflate and inject only on the first call; later calls reuse the cached view, so the
        // @ViewInject fields stay bound to that same view.
        if (fragmentView == null)
        {
            fragmentView = inflater.inflate(R.layout.aifa_favorite_layout,
                    container, false);
            shouldClear = false;
            ViewUtils.inject(this, fragmentView);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，
        // 要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null)
        {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }
    
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Only while no reply has created the adapter does becoming visible post message 6; once
        // the list has data, later visibility changes do not reload.
        if (getUserVisibleHint() && adapter == null)
        {
            baseHandler.sendEmptyMessageAtTime(6,
                    updateTime);
        }
    };
    
    
    @Override
    public void getData()
    {
        // Always page 1, which also empties any rows already on screen.
        getMessageList(true);
        super.getData();
    }
    
    
    @Override
    public void onDestroyView()
    {
        // Empty the shown rows before dropping the adapter; adapter and controller are rebuilt by
        // the next request and reply.
        if (adapter != null && adapter.getCount() > 0)
        {
            adapter.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
        adapter = null;
        controller = null;
        super.onDestroyView();
    }
    
    
    @Override
    public void onDestroy()
    {
        
        super.onDestroy();
    }
    
    
    /**
     * 获取消息列表
     */
    private void getMessageList(boolean cleardate)
    {
        // The controller is created lazily with this fragment as owner and reused for later
        // requests.
        if (controller == null)
            controller = new URL_GET_MESSAGE_LIST_Controller(this);
        MessageListParam messageListParam = new MessageListParam();
        messageListParam.setPage_size(20);
        int page = 1;
        // The next page comes from the rows already loaded: with 40 rows, ceil(40 / 20) + 1 = 3. A
        // refresh, or no adapter yet, keeps page 1.
        if (!cleardate && adapter != null)
        {
            page = (int) Math.ceil(adapter.getCount() * 1.0 / 20.0) + 1;
        }
        // A page-1 request clears the list at once, before the reply arrives, so a refresh does
        // not append to old rows.
        if (page == 1 && adapter != null && adapter.getCount() > 0)
        {
            adapter.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
        messageListParam.setPage(page);
        messageListParam.setMessage_type(1);
        messageListParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
        // The answer comes back through showUI as a MessageListResult.
        controller.getLawyerInfo(messageListParam);
    }
    
    
    @Override
    public <T extends BaseResult> void showUI(T result)
    {
        if (result != null)
        {
            // The result must be a MessageListResult; any other type throws ClassCastException
            // here.
            final MessageListResult listResult = (MessageListResult) result;
            // The first reply creates the adapter and pull listeners: refresh reloads page 1,
            // load-more asks for the next page.
            if (adapter == null)
            {
                adapter = new MessageCenterAdapter(MyMessageFragment.this);
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener()
                {
                    
                    @Override
                    public void onRefresh()
                    {
                        getMessageList(true);
                    }
                    
                    
                    @Override
                    public void onLoadMore()
                    {
                        getMessageList(false);
                    }
                });
            }
            // With rows present the new page is appended; with none, the reply's list becomes the
            // adapter's list.
            if (adapter.getCount() > 0)
                adapter.getMessageList().addAll(listResult.getMessageList());
            else
                adapter.setMessageList(listResult.getMessageList());
            adapter.notifyDataSetChanged();
            
            // Load-more stays on only while fewer rows are shown than totalCount, e.g. 40 of 45
            // keeps it on and 45 of 45 turns it off.
            if (adapter.getCount() >= listResult.getTotalCount())
            {
                listView.setPullLoadEnable(false);
            }
            else
            {
                listView.setPullLoadEnable(true);
            }
        }
        
        // Runs even for a null result, so the reminder update happens and both pull indicators
        // stop after every reply.
        StaticConstant.getInstance().updateUserRemind();
        listView.stopLoadMore();
        listView.stopRefresh();
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads page 1 and broadcasts "UpdateTabPot" with mymessage set, whatever
        // the result code.
        if (requestCode == 1)
        {
            getMessageList(true);
            Intent intent = new Intent("UpdateTabPot");
            intent.putExtra("mymessage", true);
            getActivity().sendBroadcast(intent);
        }
    }
    
}
