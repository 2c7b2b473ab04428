/*
 * Hosts a form with a text field, inflated from aifa_no_finish_layout and bound by xUtils
 * injection. Results passed to showUI show their status info as a toast when the status code is
 * "success" and the info is non-empty, then go on to the base class. Any exception thrown while
 * doing this is printed and swallowed.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ADD_EVALUATE_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AppealFragment extends AiFabaseFragment {
    @ViewInject(R.id.content_edit)
    private EditText contentEditText;
    private MeetVO meetVO;
    private QuestionVO questionVO;
    private SolutionVO solutionVO;
    private int evaluate = 3;
    private URL_ADD_EVALUATE_Controller controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_no_finish_layout, container, false);

        // Binds contentEditText and the @OnClick handler for surebtn. It must follow the inflate,
        // since injection looks the ids up in fragmentView.
        ViewUtils.inject(this, fragmentView);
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
        super.getData();
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        // If getStatusCode() returns null, equals throws; the catch prints it, and super.showUI is
        // then skipped for that result.
        try {
            if (result != null && result.getStatusCode().equals("success")
                    && !StrUtil.isEmpty(result.getStatusCodeInfo())) {
                showToast(result.getStatusCodeInfo());
            }
            super.showUI(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.surebtn)
    private void submit(View view) {

    }

    public void setMeetVO(MeetVO meetVO) {
        this.meetVO = meetVO;
    }

}
