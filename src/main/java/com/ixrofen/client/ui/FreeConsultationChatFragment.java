/*
 * Shows one free-consultation thread: a list header holding the question and the lawyer's
 * solution, the replies below it, a reply box, and a small panel that slides sideways. The ids and
 * the cancel flag come in through the setters, which must run before the view is built and before
 * getData, because initListViewHeadView reads is_cancle and every request uses solution_id.
 * getData requests the reply list, and showUI fills the header and the adapter. successReply
 * clears the box and refetches the list. Taps on the panel go through the handler field, which
 * calls slideview and flips isShow to track which way the panel moved.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.question.AddSolutionReplyParam;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionReplyListParam;
import com.ixrofen.base.vo.question.SolutionReplyListResult;
import com.ixrofen.base.vo.question.SolutionReplyVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_SOLUTION_REPLY_Controller;
import com.ixrofen.client.controller.URL_GET_REPLAY_LIST_Controller;
import com.ixrofen.client.ui.adapter.FreeConsultionChatAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class FreeConsultationChatFragment extends AiFabaseFragment implements View.OnClickListener {

    private BitmapUtils bitmapUtils;
    private int lawyer_id;
    private int question_id;
    private int solution_id;
    private int is_cancle;
    @ViewInject(R.id.reply_editext)
    private EditText replyEditext;
    private FreeConsultionChatAdapter adapter;
    @ViewInject(R.id.base_listview)
    private BaseListView listView;

    private View headView;
    private TextView head_question_time;
    private ImageView head_question_head;
    private TextView head_question_context;
    private TextView head_solution_time;
    private ImageView head_solution_head;
    private TextView head_solution_context;

    private URL_ADD_SOLUTION_REPLY_Controller controllerReply;
    private URL_GET_REPLAY_LIST_Controller reply_Controller;

    @ViewInject(R.id.initView)
    private RelativeLayout initRela;
    @ViewInject(R.id.reply_lawyer_linearlayout)
    private LinearLayout replyLine;
    private View initView;
    /**
     * True when the next tap on the panel should move it by +95dp; the handler flips it after each
     * slide, and the layout listener sets it back to true.
     */
    private boolean isShow = true;
    private RelativeLayout chat_lines;
    private TextView only_song;
    private TextView tips;
    @ViewInject(R.id.root_layout)
    private RelativeLayout root_layout;

    private CaseTypeResult caseTypeResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(R.layout.aifa_lawyer_replay_details_layout, container, false);
        // Injection has to run before initListViewHeadView and slideView, because both use
        // injected fields (replyLine, listView, initRela, root_layout).
        ViewUtils.inject(this, fragmentView);
        initListViewHeadView();
        baseHandler.sendEmptyMessageDelayed(6,
                updateTime);
        slideView();
        return fragmentView;
    }

    private void slideView() {
        // Inflates the sliding panel and places it as the only child of initRela at a fixed size
        // of 115 by 58 dp.
        initView = LayoutInflater.from(getActivity()).inflate(
                R.layout.init_view_song, null, false);
        if (initView.getParent() != null) {
            ViewGroup parent = (ViewGroup) initView.getParent();
            parent.removeAllViews();
        }
        // Clearing initRela first keeps a repeated call from stacking a second panel.
        initRela.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                UtilPixelTransfrom.dip2px(getActivity(), 115),
                UtilPixelTransfrom.dip2px(getActivity(), 58));
        initRela.addView(initView, params);
        chat_lines = (RelativeLayout) initView.findViewById(R.id.button_view);
        only_song = (TextView) initView.findViewById(R.id.only_song);
        chat_lines.setOnClickListener(this);
        only_song.setOnClickListener(this);
        // The listener runs on every layout pass of the root, so the check below is made again
        // each time the window resizes.
        root_layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // A large height difference means the soft keyboard is shown
                        int heightDiff = root_layout.getRootView().getHeight()
                                - root_layout.getHeight();
                        // Once the height gap passes 100 px, isShow returns to true, so the next
                        // panel tap takes the +95dp branch.
                        if (heightDiff > 100) {
                            if (isShow == false) {
                                isShow = true;
                            }
                        }
                    }
                });
    }

    private void initListViewHeadView() {
        // is_cancle is read here, during onCreateView, so setIsCancle only has an effect if called
        // before the view is built; a value of 1 hides the reply bar.
        if(is_cancle == 1){
            replyLine.setVisibility(View.GONE);
        }
        headView = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.aifa_free_consul_chat_head_layout, null);
        head_question_time = (TextView) headView
                .findViewById(R.id.question_time1);
        head_question_head = (ImageView) headView
                .findViewById(R.id.question_head);
        head_question_context = (TextView) headView
                .findViewById(R.id.question_context);

        head_solution_time = (TextView) headView
                .findViewById(R.id.solution_time1);
        head_solution_head = (ImageView) headView
                .findViewById(R.id.solution_head);
        head_solution_context = (TextView) headView
                .findViewById(R.id.solution_context);
        tips = (TextView) headView.findViewById(R.id.tips);
        // The tip keeps its layout text unless the shared app settings carry a non-empty question
        // guidance string.
        if(StaticConstant.appSetResult != null && ! StrUtil.isEmpty(StaticConstant.appSetResult.getUser_question_guidance())){
            tips.setText(StaticConstant.appSetResult.getUser_question_guidance());
        }
        // The header is added here, before getData sets the adapter, so it sits at list position 0
        // above all replies.
        listView.addHeaderView(headView);
    }

    @Override
    public void onDestroyView() {
        // Dropping the adapter makes the next getData build a fresh one for the new list view.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData() {
        // bitmapUtils is first set here, so initHeadView relies on getData having run before
        // showUI.
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        if (adapter == null) {
            // lawyer_id is passed to the adapter only when it is created, so setLawyerId must be
            // called before the first getData.
            adapter = new FreeConsultionChatAdapter(this, mInflater, lawyer_id);
        }
        listView.setAdapter(adapter);
        controllerReply = new URL_ADD_SOLUTION_REPLY_Controller(this);
        getQuestionDetails(true);
        // Pull-to-refresh and load-more are both off; the thread is always fetched whole by
        // solution_id.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        super.getData();
    }

    private void getQuestionDetails(boolean cleardate) {
        if (reply_Controller == null) {
            reply_Controller = new URL_GET_REPLAY_LIST_Controller(this);
        }
        SolutionReplyListParam solutionReplyListParam = new SolutionReplyListParam();
        solutionReplyListParam.setSolution_id(solution_id);
        reply_Controller.getReplayList(solutionReplyListParam);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        if (result != null) {
            // The cast has no check, so only a SolutionReplyListResult may reach this method.
            SolutionReplyListResult solutionListResult = (SolutionReplyListResult) result;
            SolutionVO solution = solutionListResult.getSolution();
            QuestionVO question = solutionListResult.getQuestion();
            initHeadView(question, solution);
            List<SolutionReplyVO> replyList = solutionListResult
                    .getReplyList();
            // The reply list is replaced, not appended to.
            adapter.setReplyList(replyList);
            adapter.notifyDataSetInvalidated();
            // The header takes position 0, so with 3 replies the replies sit at 1 to 3, and
            // setSelection(3) scrolls to the last one.
            listView.setSelection(adapter.getCount());
        }
        super.showUI(result);
    }

    /**
     * Both question and solution are dereferenced directly, so the result must carry both.
     */
    private void initHeadView(QuestionVO question, SolutionVO solution) {
        head_question_time.setText(question.getCreate_time());
        head_question_context.setText(question.getContent());
        bitmapUtils.display(head_question_head, question.getAvatar());
        head_solution_time.setText(solution.getCreate_time());
        head_solution_context.setText(solution.getSolution_content());
        bitmapUtils.display(head_solution_head, solution.getAvatar());

    }

    @OnClick(R.id.reply_button)
    private void sendButton(View v) {
        // Input made only of whitespace trims to empty, and nothing is sent.
        String replyContent = replyEditext.getText().toString().trim();
        if (!StrUtil.isEmpty(replyContent)) {
            // 隐藏键盘的代码
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state rather than only hiding it; here it closes
            // the keyboard that was open for typing.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            AddSolutionReplyParam solutionReplyParam = new AddSolutionReplyParam();
            solutionReplyParam.setContent(replyContent);
            solutionReplyParam.setSolution_id(solution_id);
            controllerReply.reply(solutionReplyParam);
        }
    }

    public void successReply() {
        // The box is cleared and the adapter emptied before the refetch, so the list then shows
        // only the freshly loaded thread, including the new reply.
        replyEditext.setText(null);
        adapter.setReplyList(null);
        getQuestionDetails(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_view:
                // The slide goes through handler instead of a direct call; 11 is the only message
                // code handleMessage acts on.
                Message msg = handler.obtainMessage();
                msg.what = 11;
                handler.sendMessage(msg);
                break;

            case R.id.only_song:
                // All three ids must be set by this point, or zeros are passed on.
                Bundle bundle = new Bundle();
                bundle.putInt("lawyerID", lawyer_id);
                bundle.putInt("solution_id", solution_id);
                bundle.putInt("question_id", question_id);
                bundle.putString("type", "freeConsul");
                toOtherActivity(SendHeartActivity.class, bundle);
                break;

            default:
                break;
        }
    }

    /**
     * Each message 11 slides the panel 95dp to the right when isShow is true and 95dp back to the
     * left otherwise, then flips isShow.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 11) {
                if (isShow == true) {
                    slideview(
                            0,
                            UtilPixelTransfrom.dip2px(getActivity(),
                                    95));
                    isShow = false;
                } else {
                    slideview(0,
                            -UtilPixelTransfrom.dip2px(getActivity(), 95));
                    isShow = true;
                }
            }
        }
    };

    /**
     * Moves initRela sideways by to minus start pixels; both call sites pass 0 as start, so to is
     * the offset.
     */
    public void slideview(float start, float to) {
        TranslateAnimation animation = new TranslateAnimation(start, to, 0, 0);
        animation.setDuration(800);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Disabling chat_lines and listView for the 800 ms run blocks taps that would
                // queue a second slide mid-animation.
                chat_lines.setEnabled(false);
                listView.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chat_lines.setEnabled(true);
                listView.setEnabled(true);
                // TranslateAnimation only shifts the drawing, so the real bounds are moved here:
                // with left at 600 and to at 190, the panel is laid out from 790 with its width
                // and height unchanged.
                int left = initRela.getLeft() + (int) (to - start);
                int top = initRela.getTop();

                int width = initRela.getWidth();
                int height = initRela.getHeight();
                // The animation is cleared before layout so that its end offset is not drawn on
                // top of the new bounds.
                initRela.clearAnimation();
                initRela.layout(left, top, left + width, top + height);
            }
        });
        if (initRela != null)
            initRela.startAnimation(animation);
    }

    public void setQuestionId(int question_id) {
        this.question_id = question_id;
    }

    public void setLawyerId(int lawyer_id) {
        this.lawyer_id = lawyer_id;
    }

    /**
     * solution_id drives every reply-list request and every posted reply.
     */
    public void setSolutionID(int solution_id) {
        this.solution_id = solution_id;
    }
    public void setIsCancle(int is_cancle){
        this.is_cancle = is_cancle;
    }

}
