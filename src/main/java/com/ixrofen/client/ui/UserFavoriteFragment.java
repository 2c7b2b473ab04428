/*
 * Lists the lawyers the user follows, 20 rows per request, and lets each row remove its lawyer.
 * getData and the refresh and load-more listeners call getFavoriteList, whose result returns
 * through showUI, which creates the adapter once and appends each page. A row click sends a
 * removal through the same controller. The two-argument onCallBack then drops the matching row
 * when the server reports success.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.FavoriteVO;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.base.vo.user.UserFavoriteResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_UPDATE_USER_FAVORITE_Controller;
import com.ixrofen.client.ui.adapter.FavoriteLawyerListAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UserFavoriteFragment extends AiFabaseFragment implements URL_UPDATE_USER_FAVORITE_Controller.UpdateFavoriteListener{

	@ViewInject(R.id.listview)
	private BaseListView listView;

	private FavoriteLawyerListAdapter adapter;

	/**
	 * Serves both list requests and removals; this fragment registers itself as the controller's
	 * favorite listener when the controller is created.
	 */
	private URL_UPDATE_USER_FAVORITE_Controller controller;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_favorite_layout,
				container, false);
		shouldClear = false;
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listView = null;
	}

	@Override
	public void getData() {
		getFavoriteList(true);
		super.getData();
	}

	private void getFavoriteList(boolean cleardate) {
		if (controller == null) {
			controller = new URL_UPDATE_USER_FAVORITE_Controller(this);
			controller.setFavoriteListener(this);
		}
		BasePageParam bidListParam = new BasePageParam();
		bidListParam.setPage_size(20);
		int page = 1;
		// Refresh, or having no adapter yet, asks for page 1. Otherwise the request is for the
		// page after the rows shown, e.g. 20 rows gives ceil(20 / 20) + 1 = 2.
		if (cleardate || adapter == null) {
			page = 1;
		} else {
			page = (int) Math.ceil(adapter.getCount() * 1.0 / 20) + 1;
		}
		// A refresh empties the rows first so the appended page does not duplicate them.
		if (page == 1 && adapter != null && adapter.getCount() > 0) {
			adapter.getFavoriteList().clear();
			adapter.notifyDataSetChanged();
		}
		bidListParam.setPage(page);

		controller.getFavoritrList(bidListParam);
	}
	
	public <T extends BaseResult> void showUI(T t) {
		if (t != null) {
			UserFavoriteResult listResult = (UserFavoriteResult) t ;
			if (adapter == null) {
				adapter = new FavoriteLawyerListAdapter(this);
				adapter.setClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// The clicked view's tag is read as a FavoriteVO; when it is null, no
						// removal is sent.
						FavoriteVO favoriteVO = (FavoriteVO) view.getTag();
						if (favoriteVO != null) {
							UserFavoriteParam favoriteParam = new UserFavoriteParam();
							favoriteParam.setLawyer_id(favoriteVO.getLawyer_id());
							favoriteParam.setType(1);
							controller.removeFavorite(favoriteParam);
						}
						
					}
				});
				listView.setAdapter(adapter);
				// Load-more starts disabled; the count check below turns it on while rows remain.
				listView.setPullLoadEnable(false);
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

			if (adapter.getFavoriteList() != null) {
				adapter.getFavoriteList().addAll(listResult.getFavoriteList());
			} else {
				adapter.setFavoriteList(listResult.getFavoriteList());
			}
			adapter.notifyDataSetChanged();
			if (adapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both indicators are stopped even when t is null.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(t);
	}



	/**
	 * This single-argument callback ignores its result; removals are handled by the overload that
	 * receives the lawyer id.
	 */
	@Override
	public void onCallBack(BaseResult baseResult) {
	}



	@Override
	public void onCallBack(BaseResult baseResult, int lawyerid) {
		if (baseResult != null) {

			if (!StrUtil.isEmpty(baseResult.getStatusCodeInfo()))
				showToast(baseResult.getStatusCodeInfo());

			// Any result with status text shows a toast. Only a success status code removes a row,
			// and only the first row whose lawyer id matches.
			if (baseResult.getStatusCode().equals(
					"success")
					&& adapter != null && adapter.getFavoriteList() != null && adapter.getFavoriteList().size() > 0) {
				for (int i = 0; i < adapter.getFavoriteList().size(); i++) {

					if (((FavoriteVO) adapter.getFavoriteList().get(i)).getLawyer_id() == lawyerid) {
						adapter.getFavoriteList().remove(i);
						adapter.notifyDataSetChanged();
						break;
					}
				}

			}
		}
	}
}
