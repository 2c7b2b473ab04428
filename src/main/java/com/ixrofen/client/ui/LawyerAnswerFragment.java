/*
 * Shows a paged question list, 20 per page, with the self flag set on each request. getData sends
 * the first request. The controller's response comes back through showUI, which creates the
 * adapter and pull listener on first use, appends the page, and turns load-more off once
 * totalCount items are shown. Refresh and load-more both call getLawyerQuestions again, which
 * works out the next page from the adapter's count.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_QUESTION_LIST_Controller;
import com.ixrofen.client.ui.adapter.LawyerAnswerAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawyerAnswerFragment extends AiFabaseFragment {

	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	
	/**
	 * Created lazily in showUI on the first non-null result; null means no page has arrived yet
	 * for the current view.
	 */
	private LawyerAnswerAdapter answerAdapter;
	
	private URL_GET_QUESTION_LIST_Controller controller;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		shouldClear=false;
		
		fragmentView = inflater.inflate(R.layout.aifa_base_listivew_fragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageDelayed(6, updateTime);
		return fragmentView;
	}
	@Override
	public void onDestroyView() {
		// Dropping the adapter makes the next showUI build a new one and bind it to the freshly
		// injected list view.
		answerAdapter = null;
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void getData() {
		getLawyerQuestions(true);
		super.getData();
	}
	/**
	 * 获取律师自己的问题列表
	 */
	private void getLawyerQuestions(boolean cleardate) {
		if (controller==null) {
			controller = new URL_GET_QUESTION_LIST_Controller(this);
		}
		QuestionListParam questionListParam = new QuestionListParam();
		questionListParam.setPage_size(20);
		int page = 1;
		// The next page comes from the items already loaded: with 40 items, ceil(40/20.0)+1 = 3;
		// an adapter not yet created gives page 1.
		if (!cleardate && answerAdapter != null) {
			page = (int) Math.ceil(answerAdapter.getCount() * 1.0 / 20.0) + 1;
		}
		// A first-page request empties the current rows beforehand, because showUI appends;
		// without this a refresh would duplicate rows.
		if (page == 1 && answerAdapter != null && answerAdapter.getCount() > 0) {
			answerAdapter.getQuestionList().clear();
			answerAdapter.notifyDataSetChanged();
		}
		questionListParam.setSelf(1);
		questionListParam.setPage(page);
		controller.getQuestionListByLawyer(questionListParam);
	}
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// A null result leaves the rows untouched, but the refresh and load-more indicators below
		// are still stopped.
		if (result != null) {
			QuestionListResult listResult = (QuestionListResult) result;
			if (answerAdapter == null) {
				answerAdapter = new LawyerAnswerAdapter(this,mInflater);
				listView.setAdapter(answerAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getLawyerQuestions(true);
					}

					@Override
					public void onLoadMore() {
						getLawyerQuestions(false);
					}
				});
			}
			// Appends when the adapter already holds a list; otherwise the page's list becomes the
			// adapter's list.
			if (answerAdapter.getQuestionList() != null) {
				answerAdapter.getQuestionList().addAll(listResult.getQuestionList());
			} else {
				answerAdapter.setQuestionList(listResult.getQuestionList());
			}
			answerAdapter.notifyDataSetChanged();

			// Load-more is offered only while fewer than totalCount rows are shown: 40 of 45 keeps
			// it on, 45 of 45 turns it off.
			if (answerAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
}
