/*
 * Shows the signed-in user's own questions as a paged list of 20 rows per request, with
 * pull-to-refresh and load-more. getData builds a map from case-type id to name out of the bundled
 * JSON, once per instance, and then asks the controller for page 1. The controller's result comes
 * back through showUI, which creates the adapter and list listeners on first use and appends each
 * page. Refresh and load-more both go through getQuestionList, which works out the next page
 * number from how many rows the adapter already holds.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_QUESTION_LIST_Controller;
import com.ixrofen.client.ui.adapter.FreeCoultationUserAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

/**
 * 用户自己的咨询列表
 */
public class UserConsultationFragment extends AiFabaseFragment {

	@ViewInject(R.id.base_listview)
	private BaseListView listView;


	@ViewInject(R.id.xiangqing)
	private LinearLayout xiangqing;


	private URL_GET_QUESTION_LIST_Controller controller;

	private FreeCoultationUserAdapter newsAdapter;

	private CaseTypeResult caseTypeResult;

	/**
	 * Maps child case-type ids to their names; it is filled in getData before the first request
	 * and handed to the adapter when showUI creates it.
	 */
	private HashMap<Integer, String> caseTypeMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_base_listivew_fragment_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		xiangqing.setVisibility(View.GONE);

		if (caseTypeResult == null) {
			caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// Only second-level entries are mapped and top-level types are skipped; a repeated id
		// keeps the name met last. The caseTypeMap == null check means the map is built once per
		// fragment instance.
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList()!=null&&caseTypeMap==null) {
			caseTypeMap=new HashMap<>();
			List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();

			for (int i = 0; i < caseTypeVOList.size(); i++) {
				List<CaseTypeVO> caseTypeVOListright = caseTypeVOList.get(i).getCaseTypeVOList();
				if (caseTypeVOListright != null) {
					for (CaseTypeVO caseTypeVO2right : caseTypeVOListright) {
						caseTypeMap.put(caseTypeVO2right.getCase_type_id(),caseTypeVO2right.getCase_type_name());

					}
				}
			}

		}
		getQuestionList(true);
		super.getData();
	}

	private void getQuestionList(boolean cleardate) {
		if (controller == null)
			controller = new URL_GET_QUESTION_LIST_Controller(this);
		QuestionListParam questionListParam=new QuestionListParam();
		questionListParam.setPage_size(20);
		int page = 1;
		// Refresh, or having no adapter yet, asks for page 1. Otherwise the request is for the
		// page after the rows already shown, e.g. 40 rows gives ceil(40 / 20) + 1 = 3.
		if (cleardate || newsAdapter == null) {
			page = 1;
		} else {
			page = (int) Math.ceil(newsAdapter.getCount() * 1.0 / 20) + 1;
		}
		// A refresh empties the current rows first, so the append in showUI starts from an empty
		// list instead of doubling it.
		if (page == 1 && newsAdapter != null && newsAdapter.getCount() > 0) {
			newsAdapter.getQuestionList().clear();
			newsAdapter.notifyDataSetChanged();
		}
		questionListParam.setSelf(1);
		questionListParam.setPage(page);
		controller.getQuestionList(questionListParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {
		if (t != null) {
			QuestionListResult listResult = (QuestionListResult) t;
			// The adapter and the refresh and load-more listeners are created only on the first
			// non-null result. onDestroyView nulls the adapter, so a recreated view wires them up
			// again.
			if (newsAdapter == null) {
				newsAdapter = new FreeCoultationUserAdapter(this, mInflater);
				newsAdapter.setCaseTypeMap(caseTypeMap);

				listView.setAdapter(newsAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getQuestionList(true);
					}

					@Override
					public void onLoadMore() {
						getQuestionList(false);
					}
				});
			}

			if (newsAdapter.getQuestionList() != null) {
				newsAdapter.getQuestionList().addAll(listResult.getQuestionList());
			} else {
				newsAdapter.setQuestionList(listResult.getQuestionList());
			}
			newsAdapter.notifyDataSetChanged();
			// Load-more stays enabled only while fewer rows are shown than the server's total
			// count.
			if (newsAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both loading indicators are stopped even when t is null.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(t);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the rows and drops the adapter, controller and list, so the next view starts from
		// page 1 with new objects.
		if (newsAdapter != null && newsAdapter.getCount() > 0) {
			newsAdapter.getQuestionList().clear();
			newsAdapter.notifyDataSetChanged();
		}
		newsAdapter = null;
		controller = null;
		listView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
