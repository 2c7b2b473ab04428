/*
 * Shows a news list fetched in pages of 20 and keeps it in one adapter across view recreations.
 * getData creates the controller and asks for page 1 only when nothing is loaded yet. getNewsList
 * turns the current item count into a page number and clears the list first when that page is 1.
 * showUI appends a result, wires refresh and load-more on first use, and turns load-more on or off
 * from the item count.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_NEWS_LIST_Controller;
import com.ixrofen.client.ui.adapter.MainNewsAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MainNewsFragment extends AiFabaseFragment
{
	
	@ViewInject(R.id.main_news_listview)
	private BaseListView listView;
	/**主界面新闻列表的控制器*/
	private URL_GET_NEWS_LIST_Controller controller;
	
	private MainNewsAdapter newsAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The view is inflated and injected only once and cached in fragmentView; later calls
		// reuse it.
		if (fragmentView == null)
		{
			fragmentView = inflater.inflate(
					R.layout.aifa_main_newsfragment_layout, container, false);
			ViewUtils.inject(this, fragmentView);// 注入view
			shouldClear = false;
			baseHandler.sendEmptyMessageAtTime(6,updateTime);
		}
	
		// A reused view may still be attached to its old container, and Android throws if a view
		// that already has a parent is added again.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null)
		{
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}
	
	
	@Override
	public void getData()
	{
		if (controller == null)
		{
			controller = new URL_GET_NEWS_LIST_Controller(this);
		}
		
		// Skips the request when items are already loaded, so coming back to the fragment keeps
		// the existing list.
		if (newsAdapter == null || newsAdapter.getCount() == 0)
		{
			getNewsList(true);
		}
		super.getData();
	}
	
	/**
	 * @Description: (获取新闻资讯列表)
	 */
	private void getNewsList(boolean clearData)
	{
		BasePageParam listParam = new BasePageParam();
		int page = 1;
		if (!clearData && newsAdapter != null)
		{
			// Next page from loaded items: 40 items gives ceil(40/20.0)+1 = 3.
			page = (int) (Math.ceil(newsAdapter.getCount() * 1.0
					/ 20.0) + 1);
		}
		
		// Page 1 replaces the list instead of appending, so a refresh does not duplicate items.
		if (page == 1 && newsAdapter != null
				&& newsAdapter.getNewsList() != null)
		{
			newsAdapter.getNewsList().clear();
			newsAdapter.notifyDataSetChanged();
		}
		listParam.setPage(page);
		listParam.setPage_size(20);
		controller.getNewsList(listParam);
	}
	/**
	 * @Description: (初始化界面和数据)
	 */
	public void showUI(NewsListResult listResult)
	{
		if (listResult != null && listResult.getNewsList() != null)
		{
			if (newsAdapter == null)
			{
				newsAdapter = new MainNewsAdapter(this, mInflater);
				listView.setAdapter(newsAdapter);
				// Listeners are attached together with the adapter, so this happens only once.
				listView.setXListViewListener(new BaseListView.IXListViewListener()
				{
					@Override
					public void onRefresh()
					{
						getNewsList(true);
					}
					@Override
					public void onLoadMore()
					{
						getNewsList(false);
					}
				});
			}
			if (newsAdapter.getNewsList() == null)
			{
				newsAdapter.setNewsList(listResult.getNewsList());
			}else
			{
				newsAdapter.getNewsList().addAll(listResult.getNewsList());
			}
			newsAdapter.notifyDataSetChanged();
			
			// Only a non-zero multiple of 20 suggests more pages: 40 items enables load-more, 37
			// disables it.
			if (newsAdapter.getCount() != 0
					&& newsAdapter.getCount() % 20 == 0)
			{
				listView.setPullLoadEnable(true);
			} else
			{
				listView.setPullLoadEnable(false);
			}
		}
		// Runs even for a null result, so the pull indicators always stop.
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
