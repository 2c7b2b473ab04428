/*
 * Lists free-consultation questions twenty per page, filtered by a case-type grid. getData starts
 * the first page request and builds the grid from the bundled default case-type JSON, with an
 * extra "全部案件" entry of id 0 at the front. Tapping a different type stores its id and reloads from
 * page 1. showUI creates the question adapter and the pull listeners on the first result, appends
 * each page, and turns load-more off once the list holds the reported total.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_QUESTION_LIST_Controller;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.ui.adapter.FreeCoultationLawyerAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.ExpandGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class FreeConsultationLawyerFragment extends AiFabaseFragment {

    @ViewInject(R.id.consultation_lawyer_listview)
    private BaseListView listView;
    @ViewInject(R.id.consultation_lawyer_type_gridview)
    private ExpandGridView caseGridView;

    private CaseTypeResult caseTypeResult;

    private URL_GET_QUESTION_LIST_Controller controller;

    private CaseTypeAdapter caseTypeAdapter ;
    private FreeCoultationLawyerAdapter lawyerAdapter;
    
    /**
     * 0 is the id given to the all-cases entry, so the list starts unfiltered.
     */
    private int  caseTypeId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(R.layout.aifa_freeconsultation_lawyer_layout,
                container, false);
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
    }

    @Override
    public void getData() {
        // The first question request goes out before the grid is built, using the current
        // caseTypeId.
        getQuestionList(true);
        if (caseTypeResult == null) {
            // The defaults are parsed once and kept, so later getData calls reuse the same list.
            caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(
                    AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
        }
        if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
            // The all-cases entry is inserted only when the adapter is first made, so repeated
            // getData calls do not add it twice.
            if (caseTypeAdapter == null) {
            	CaseTypeVO caseTypeVO = new CaseTypeVO();
            	caseTypeVO.setCase_type_id(0);
            	caseTypeVO.setCase_type_name("全部案件");
            	caseTypeResult.getCaseTypeVOList().add(0, caseTypeVO);
                caseTypeAdapter = new CaseTypeAdapter(caseTypeResult.getCaseTypeVOList(),
                        mInflater,0);
                caseTypeAdapter.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
                    @Override
                    public void onItemClick(int position, CaseTypeVO vo) {
                    	// Tapping the type that is already selected sends no request.
                    	if(caseTypeId != vo.getCase_type_id()){
                    		caseTypeId = vo.getCase_type_id();
                    		getQuestionList(true);
                    	}
                    }
                });
            }
            caseGridView.setAdapter(caseTypeAdapter);
        }
        super.getData();
    }

    /**
     * 获取问题列表
     */
    private void getQuestionList(boolean cleardate) {
        if (controller == null) {
            controller = new URL_GET_QUESTION_LIST_Controller(this);
        }
        QuestionListParam questionListParam = new QuestionListParam();
        questionListParam.setPage_size(20);
        int page = 0;
        // 如果是全部刷新的 则重置page
        if (cleardate || lawyerAdapter == null) {
            page = 1;
        } else {
            // 40 rows give 2.0, ceil 2, page 3; 45 rows give 2.25, ceil 3, page 4.
            double c = (lawyerAdapter.getCount() * 1.0) / (20 * 1.0);
            int coun = (int) Math.ceil(c);
            page = coun + 1;
        }
        // The old rows are cleared before the request, so page 1 is not appended onto them when it
        // arrives.
        if (page == 1 && lawyerAdapter != null && lawyerAdapter.getCount() > 0) {
            lawyerAdapter.getQuestionList().clear();
            lawyerAdapter.notifyDataSetChanged();
        }
        questionListParam.setCase_type_id(caseTypeId);
        questionListParam.setPage(page);
        controller.getQuestionList(questionListParam);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        if (result != null) {
            QuestionListResult questionListResult = (QuestionListResult) result;
            // The adapter and the refresh and load-more listeners are set up on the first result,
            // so pulling cannot trigger a request before one page has loaded.
            if (lawyerAdapter == null) {
            	lawyerAdapter = new FreeCoultationLawyerAdapter(this, mInflater);
            	listView.setAdapter(lawyerAdapter);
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
            // Rows are appended; if the adapter has no list yet, the page becomes its list.
            if (lawyerAdapter.getQuestionList() != null) {
            	lawyerAdapter.getQuestionList().addAll(questionListResult.getQuestionList());
            } else {
            	lawyerAdapter.setQuestionList(questionListResult.getQuestionList());
            }

            lawyerAdapter.notifyDataSetChanged();
            // With 20 rows loaded and a total of 45, load-more stays on; at 45 rows it turns off.
            if (lawyerAdapter.getCount() >= questionListResult.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // Both spinners are stopped even when result is null, so a failed load does not leave them
        // running.
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(result);
    }

}
