/*
 * Shows a paged, searchable list of free-consultation questions, and its ask button opens the
 * publish screen, or registration when no user info is cached. getData builds a map of
 * second-level case type ids to names from the bundled default JSON, then requests page one.
 * showUI creates the adapter on the first result, appends each page and turns load-more on or off
 * against the total count. Refresh, load-more, the search result, getSearchName and the
 * "getdataagain" broadcast all go through getQuestionList, which works out the page from how many
 * rows the adapter already holds.
 */
package com.ixrofen.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_QUESTION_LIST_Controller;
import com.ixrofen.client.ui.adapter.FreeCoultationUserAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.List;

/**
 * 用户端：免费咨询
 */
public class FreeConsultationUserFragment extends AiFabaseFragment {

    @ViewInject(R.id.freeconsultation_user_listview)
    private BaseListView listView;
    @ViewInject(R.id.empty_img)
    private ImageView empty_img;

    private URL_GET_QUESTION_LIST_Controller controller;

    private FreeCoultationUserAdapter newsAdapter;
    private QuestionListParam questionListParam;
    // The keyword of the last search, kept for refresh and load-more.
    private String searchName;
    private CaseTypeResult caseTypeResult;

    private HashMap<Integer, String> caseTypeMap; // 存放案件类型结果集

    private GetDataAgainBroadCast againBroadCast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(
                R.layout.aifa_freeconsultation_user_layout, container, false);

        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6,
                updateTime);
        return fragmentView;
    }


        @OnClick(R.id.consultation_layout)
        private void consultation_layout(View view) {

            // Login is judged only by whether a user info result is cached, and the click is
            // counted in the stats either way.
            if (StaticConstant.getUserInfoResult() == null) {
                showToast("请注册/登录");
                toOtherActivity(RegisterActivity.class, null);
            } else {
                toOtherActivity(FreeConsultationPublishActivity.class, null);
            }

            UtilUMStat.eventStat(mContext,
                    UtilUMStat.EventType.EVENT_CLICK_BTN_ASK_QUESTION, null);
        }



    @Override
    public void getData() {
        if (caseTypeResult == null) {
            caseTypeResult = (CaseTypeResult) UtilGsonTransform.fromJson(
                    AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
        }
        // Only the children of top-level case types go into the map, and top-level ids are never
        // added. A later child with the same id overwrites the earlier name. The map is built once
        // and handed to the adapter when the adapter is first created.
        if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
            if (caseTypeMap == null) {
                caseTypeMap = new HashMap<Integer, String>();
                //取出所有二级标签，往map中
                List<CaseTypeVO> caseTypeVOList = caseTypeResult .getCaseTypeVOList();
                for (int a = 0; a < caseTypeVOList.size(); a++) {
                    List<CaseTypeVO> caseTypeVOListright = caseTypeVOList.get(a).getCaseTypeVOList();
                    if (caseTypeVOListright != null) {
                        for (CaseTypeVO caseTypeVO2right : caseTypeVOListright) {
                            caseTypeMap.put(caseTypeVO2right.getCase_type_id(), caseTypeVO2right.getCase_type_name());
                        }
                    }
                }
            }
        }
        // Passing null also resets the kept keyword, so a plain reload drops any earlier search.
        getQuestionList(true, null);
        super.getData();
    }


    /**
     * getQuestionList(是否清空 ， 输入的搜索字段内容)
     */
    private void getQuestionList(boolean cleardate, String searchName) {
        this.searchName = searchName;
        if (controller == null) {
            controller = new URL_GET_QUESTION_LIST_Controller(this);
        }
        // A fresh parameter object is made on each call, so a keyword carries over only when
        // searchName is passed again.
        questionListParam = new QuestionListParam();
        questionListParam.setPage_size(20);
        int page = 1;
        // Load-more takes the next page from the rows already shown, in pages of 20. For example,
        // 40 rows gives ceil(2.0)+1 = 3, and a short last page such as 45 rows gives ceil(2.25)+1
        // = 4.
        if (!cleardate && newsAdapter != null) {
            page = (int) Math.ceil(newsAdapter.getCount() * 1.0
                    / 20.0) + 1;
        }
        // Any request for page 1 empties the list first, so showUI's append turns a refresh or a
        // new search into a replacement.
        if (page == 1 && newsAdapter != null && newsAdapter.getCount() > 0) {
            newsAdapter.getQuestionList().clear();
            newsAdapter.notifyDataSetChanged();
        }
        if (searchName != null) {
            questionListParam.setKeyword(searchName);
        }
        questionListParam.setPage(page);
        controller.getQuestionList(questionListParam);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseResult> void showUI(T result) {
        if (result != null) {
            QuestionListResult listResult = (QuestionListResult) result;
            listView.setVisibility(View.VISIBLE);
            empty_img.setVisibility(View.GONE);
            // The adapter and the pull listener are set up once, on the first non-null result.
            if (newsAdapter == null) {
                newsAdapter = new FreeCoultationUserAdapter(this, mInflater);
                newsAdapter.setCaseTypeMap(caseTypeMap);
                listView.setAdapter(newsAdapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {

                    @Override
                    public void onRefresh() {
                        getQuestionList(true, searchName);
                    }

                    @Override
                    public void onLoadMore() {
                        getQuestionList(false, searchName);
                    }
                });
            }
            // New rows are appended. A null list means this is the first data, so the result list
            // is set directly.
            if (newsAdapter.getQuestionList() != null) {
                newsAdapter.getQuestionList().addAll(
                        listResult.getQuestionList());
            } else {
                newsAdapter.setQuestionList(listResult.getQuestionList());
            }
            newsAdapter.notifyDataSetChanged();
            // Load-more stays on until the shown rows reach the server total. With a total of 45,
            // it turns off once the third page brings the count to 45.
            if (newsAdapter.getCount() >= listResult.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // The pull indicators are stopped even for a null result, so a failed request does not
        // leave them spinning.
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (newsAdapter != null && newsAdapter.getCount() > 0) {
            newsAdapter.getQuestionList().clear();
            newsAdapter.notifyDataSetChanged();
        }
        // Nulling the adapter makes the next showUI rebuild it for the new view.
        newsAdapter = null;
        controller = null;
        listView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void registerBroadCast() {
        // The receiver is registered once per instance, and unRegisterBroadCast drops it so that a
        // later call registers it again.
        if (againBroadCast == null) {
            againBroadCast = new GetDataAgainBroadCast();
            IntentFilter filter = new IntentFilter("getdataagain");
            mContext.registerReceiver(againBroadCast, filter);
        }
        super.registerBroadCast();
    }

    private class GetDataAgainBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast reloads from page 1 and discards the current keyword.
            getQuestionList(true, null);
        }
    }

    @Override
    public void unRegisterBroadCast() {
        if (againBroadCast != null) {
            mContext.unregisterReceiver(againBroadCast);
            againBroadCast = null;
        }
        super.unRegisterBroadCast();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 carries the search text in the "lawyerName" extra. The result code is not
        // checked, and a missing extra leaves the list unchanged.
        if (requestCode == 1) {
            if (data != null) {
                // 获取搜索框输入的内容，在这里进行判断并过滤
                String searchName = data.getStringExtra("lawyerName");
                if (searchName != null) {
                    getQuestionList(true, searchName);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Starts a new search, always from page 1.
     */
    public void getSearchName(String searchName) {
        getQuestionList(true, searchName);

    }

}
