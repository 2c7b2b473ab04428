/*
 * Loads the home page data and keeps a local copy for use when a request fails. getIndexData posts
 * a BaseParam through ActionController with the URL_INDEX_2_1_0 manager class. On success the
 * listener shows the IndexResult_2_1_0, then writes it as JSON to "hmbt.af" under
 * AppData.cacheFilePath. On failure it reads that file back, parses it with UtilGsonTransform and
 * shows it. The success write and the failure read must use the same directory and file name.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.index.IndexResult_2_1_0;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.manager.URL_INDEX_2_1_0;
import com.ixrofen.client.ui.MainHomeFragment;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;

public class URL_INDEX_Controller {

	private MainHomeFragment homeFragment;

	public URL_INDEX_Controller(MainHomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	public void getIndexData(BaseParam baseParam) {
		ActionController.postDate(homeFragment, URL_INDEX_2_1_0.class,
				baseParam, new URL_indexResultListener(homeFragment));
	}

	private class URL_indexResultListener extends BaseResultListener {

		public URL_indexResultListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			homeFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object result) {
			// The screen is filled before the file write begins.
			homeFragment.showView((IndexResult_2_1_0) result);
			// The object just shown is serialised, so the cache holds exactly what the user last
			// saw.
			String json = UtilGsonTransform.toJson(result);
			UtilFileManage.writeSDData(AppData.cacheFilePath, "hmbt.af", json);
			super.onSuccess(result);
		}

		@Override
		public void onFailure(String result) {
			// Base failure handling runs first, and the cached data is shown after it.
			super.onFailure(result);
			// fall back to the cached home page data
			String json = UtilFileManage.readSDData(AppData.cacheFilePath, "hmbt.af");
			if (!StrUtil.isEmail(json)) {
				// Parsed back into the same class that was serialised on success.
				IndexResult_2_1_0 result_2_1_0 = (IndexResult_2_1_0) UtilGsonTransform.fromJson(json, IndexResult_2_1_0.class);
				homeFragment.showView(result_2_1_0);
			}
		}

		/**
		 * Only onFailure reads the cache. A network error goes to the base listener alone.
		 */
		@Override
		public void onNetError() {
			super.onNetError();
		}

		@Override
		public void onUserInvalid() {
			super.onUserInvalid();
		}

	}
}
