/*
 * First step of posting a demand, where the user picks a case type and the choice is kept in
 * selectBidID and selectBidStr. A pick can come from a child row of the expandable list or from
 * one of three fixed footer entries. Child picks in groups 0 and 1, and all footer picks, call the
 * host activity's fragment1InitItem so the next page can be prepared. The Next button broadcasts
 * the pick only once the shared bid settings in StaticConstant exist; otherwise it requests them.
 * onSuccess caches those settings in SharedPreferences, and onFailure reloads that cache.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.MyExpandableListAdapter;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.MyExpandableListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 描述:发布需求第一步 选择案子
 * 功能: 本地存储bid_set，请求失败时使用之前缓存数据做填充
 */
public class PushBidFragment1 extends AiFabaseFragment{

    private MyExpandableListAdapter adapter;
    /**
     * Group of the last child pick, or -1 when there is none. It is static, so every instance
     * shares it and it outlives any one fragment; closeExpandList reads it to decide whether the
     * list needs resetting.
     */
    private static int groupPosition = -1;

    @ViewInject(R.id.expand_list)
    public MyExpandableListView expand_list;
    /**
     * Receives the fragment1InitItem calls; it is set by the one-argument constructor or, when
     * still null, from getActivity in onCreateView.
     */
    private PushBidActivity activity;

    /**页脚*/
    private View footer_view;
    /**
     * These footer views live in footer_view, not fragmentView, so only the inject call in
     * initView binds them; before that they are null.
     */
    @ViewInject(R.id.foot_icon_select1)
    public ImageView foot_icon_select1;
    @ViewInject(R.id.foot_desc1)
    public TextView foot_desc1;
    @ViewInject(R.id.foot_content1)
    public TextView foot_content1;

    @ViewInject(R.id.foot_icon_select2)
    public ImageView foot_icon_select2;
    @ViewInject(R.id.foot_desc2)
    public TextView foot_desc2;
    @ViewInject(R.id.foot_content2)
    public TextView foot_content2;

    @ViewInject(R.id.foot_icon_select3)
    public ImageView foot_icon_select3;
    @ViewInject(R.id.foot_desc3)
    public TextView foot_desc3;
    @ViewInject(R.id.foot_content3)
    public TextView foot_content3;


    /*
     * 当前选中的需求类型
     */
    private int selectBidID = -1;
    /**
     * Display name of the current pick, sent with selectBidID by submit; selectBidID stays -1
     * until something is picked, which submit treats as no choice.
     */
    private String selectBidStr = "";

    /**
     * No-argument constructor for the framework. Built this way, activity is taken from the
     * hosting activity in onCreateView.
     */
    public PushBidFragment1(){
        super();
    }

    /**
     * The framework rebuilds fragments through the no-argument constructor, so the activity passed
     * here is lost on recreation and onCreateView falls back to getActivity.
     */
    @SuppressLint("ValidFragment")
    public PushBidFragment1(PushBidActivity pushBidActivity) {
        super();
        activity = pushBidActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (activity == null) {
            activity = (PushBidActivity) getActivity();
        }
        // The view is inflated once and kept in fragmentView, so injection, the footer setup and
        // message 6 happen only for the first view.
        if (null == fragmentView) {
            fragmentView = inflater.inflate(R.layout.aifa_pushbid1_layout, container,false);
            ViewUtils.inject(this, fragmentView);

            initView();
            baseHandler.sendEmptyMessage(6);
        }
        // A reused view may still be attached to its previous container, and Android refuses to
        // add a view that already has a parent, so it is detached before being returned.
        ViewGroup p = (ViewGroup) fragmentView
                .getParent();
        if (p != null) {
            p.removeView(fragmentView);
        }
        return fragmentView;
    }

    private void initView() {
        // Inflated with no parent because the list adds it as a footer; injecting it binds the
        // foot_* fields and the @OnClick handlers.
        footer_view = LayoutInflater.from(mContext).inflate(R.layout.expand_list_footer_layout, null);
        ViewUtils.inject(this, footer_view);
    }

    /**
     * 请求网络方法
     */
    @Override
    public void getData() {
        super.getData();

        // The footer is added before setAdapter, which older ListView versions require for footer
        // views.
        expand_list.addFooterView(footer_view);
        
        adapter = new MyExpandableListAdapter(PushBidFragment1.this);
        expand_list.setAdapter(adapter);// 设置Adapter到ExpandListView

        //group根节点点击事件
        expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView arg0, View v,int groupPosition, long id) {
                //刷新下列表数据
                adapter.notifyDataSetInvalidated();
                return false;
            }
        });
        
        //children子节点点击事件
        expand_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            /**
             * @param v
             * @param groupPosition
             *            父组的id
             * @param childPosition
             * @param id
             */
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {

                // Clearing the footer highlight first keeps only one pick visibly selected,
                // whether it came from the list or the footer.
                initFootState();
                adapter.setSelectPositon(groupPosition, childPosition);
                expand_list.collapseGroup(groupPosition);// 重新收缩再展开以此来更新UI界面
                expand_list.expandGroup(groupPosition);

                // Example: a child tap in group 2 stores group 2's own type and skips
                // fragment1InitItem, while a tap on child 3 of group 0 stores that child's type
                // and prepares the second page with it.
                if (groupPosition != 0 && groupPosition != 1) {
                    //不是前两组时直接取父组的类型
                    selectBidStr = adapter.getGroup(groupPosition).getBidTypeName();
                    selectBidID = adapter.getGroup(groupPosition).getBidTypeID();

                } else {
                    //选中二级节点，赋值
                    selectBidStr = adapter.getChild(groupPosition, childPosition).getBidTypeName();
                    selectBidID = adapter.getChild(groupPosition, childPosition).getBidTypeID();

                    //初始化第二页
                    activity.fragment1InitItem(selectBidID);
                }

                // Recorded so that a later footer pick knows the list must be collapsed and its
                // selection cleared.
                PushBidFragment1.groupPosition = groupPosition;
                return false;
            }
        });

        // Logs that this step was shown; its response reaches onSuccess and onFailure under
        // URL_INSERT_USER_BEHAVIOR_LOG, and both skip that key.
        UserBehaviorParam userBehaviorParam = new UserBehaviorParam();
        userBehaviorParam.setBehavior("bid_type");
        requestData("URL_INSERT_USER_BEHAVIOR_LOG"
                ,userBehaviorParam, BaseResult.class, PushBidFragment1.this,false, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println(hidden);
    }

    /**
     * 点击页脚第一项
     */
    @OnClick(R.id.foot_content1)
    private void foot_content1(View v){
        closeExpandList();

        //刷新页脚状态相关
        initFootState();
        foot_desc1.setVisibility(View.VISIBLE);
        foot_content1.setTextColor(mContext.getResources().getColor(R.color.blue));
        foot_icon_select1.setVisibility(View.VISIBLE);

        selectBidStr = foot_content1.getText().toString();
        // Footer picks use the fixed type IDs 3, 4 and 5, not IDs taken from the adapter.
        selectBidID = 3;

        activity.fragment1InitItem(selectBidID);
    }

    /**
     * 点击页脚第二项
     */
    @OnClick(R.id.foot_content2)
    private void foot_content2(View v){
        closeExpandList();

        //刷新页脚状态相关
        initFootState();
        foot_desc2.setVisibility(View.VISIBLE);
        foot_content2.setTextColor(mContext.getResources().getColor(R.color.blue));
        foot_icon_select2.setVisibility(View.VISIBLE);

        selectBidStr = foot_content2.getText().toString();
        selectBidID = 4;

        activity.fragment1InitItem(selectBidID);
    }

    /**
     * 点击页脚第三项
     */
    @OnClick(R.id.foot_content3)
    private void foot_content3(View v){
        closeExpandList();

        //刷新页脚状态相关
        initFootState();
        foot_desc3.setVisibility(View.VISIBLE);
        foot_content3.setTextColor(mContext.getResources().getColor(R.color.blue));
        foot_icon_select3.setVisibility(View.VISIBLE);

        selectBidStr = foot_content3.getText().toString();
        selectBidID = 5;

        activity.fragment1InitItem(selectBidID);
    }


    private void closeExpandList(){
        // Does nothing when no list pick is recorded; otherwise it resets the adapter selection to
        // -1, -1, collapses only groups 0 and 1, and marks that no list pick remains.
        if (groupPosition != -1) {
            adapter.setSelectPositon(-1, -1);
            expand_list.collapseGroup(0);
            expand_list.collapseGroup(1);
            adapter.notifyDataSetInvalidated();
            groupPosition = -1;
        }
    }
    /**
     * 初始化页脚选中状态
     */
    private void initFootState() {
        foot_content1.setTextColor(mContext.getResources().getColor(R.color.main_text_gray3));
        foot_content2.setTextColor(mContext.getResources().getColor(R.color.main_text_gray3));
        foot_content3.setTextColor(mContext.getResources().getColor(R.color.main_text_gray3));

        foot_desc1.setTextColor(mContext.getResources().getColor(R.color.main_text_gray6));
        foot_desc2.setTextColor(mContext.getResources().getColor(R.color.main_text_gray6));
        foot_desc3.setTextColor(mContext.getResources().getColor(R.color.main_text_gray6));

        foot_desc1.setVisibility(View.GONE);
        foot_desc2.setVisibility(View.GONE);
        foot_desc3.setVisibility(View.GONE);

        foot_icon_select1.setVisibility(View.GONE);
        foot_icon_select2.setVisibility(View.GONE);
        foot_icon_select3.setVisibility(View.GONE);
    }

    /**
     * 点击下一步
     */
    @OnClick(R.id.foot_next)
    private void submit(View v){
        // Without the shared bid settings the button does not advance; it requests them instead,
        // and the user must press again after onSuccess shows its prompt.
        if (StaticConstant.bidInitSetResult == null) {
            requestData("URL_BID_INIT_SET", new BaseParam(),
                    BidInitSetResult.class, PushBidFragment1.this, true, null);
        } else {
            if (selectBidID != -1) {
                // The step change happens in whatever receives the push.bid.next broadcast; the
                // extras carry the step label, the pick's name and its ID.
                Intent intent = new Intent("push.bid.next");
                Bundle bundle = new Bundle();
                bundle.putString("step", "选择需求1");
                bundle.putString("selectBidName", selectBidStr);
                bundle.putInt("selectBidID", selectBidID);
                intent.putExtras(bundle);
                getActivity().sendBroadcast(intent);
            } else {
                showToast("请选择你的案件阶段或您的需求");
            }
        }
    }
    
    /**
     * bid_set获取成功后缓存
     */
    @Override
    public void onSuccess(BaseResult resultData, String mUrlKey){
        super.onSuccess(resultData, mUrlKey);
        
        // Every key other than the behavior log is treated as the bid settings request, so the
        // cast relies on submit being the only other caller of requestData here.
        if (!"URL_INSERT_USER_BEHAVIOR_LOG".equals(mUrlKey)) {
            if (resultData!=null) {

                BidInitSetResult bidInitSetResult = (BidInitSetResult)resultData;
                StaticConstant.bidInitSetResult = bidInitSetResult;

                //以json形式存储至本地
                String json_bidset = UtilGsonTransform.toJson(bidInitSetResult);
                // Saved as JSON under json_bidset so that onFailure can rebuild the settings when
                // a later request fails.
                SharedPreferencesUtils.saveString(AiFaApplication.getInstance().getApplicationContext(), "json_bidset", json_bidset);
                showToastInThread("请确认选择");
            }
        }
    }

    /**
     * bid_set获取失败时使用本地缓存
     */
    @Override
    public void onFailure(BaseResult error, String mUrlKey){
        super.onFailure(error, mUrlKey);

        if (!"URL_INSERT_USER_BEHAVIOR_LOG".equals(mUrlKey)) {
            //获取本地存储的数据
            String json_bidset = SharedPreferencesUtils.getString(
                    AiFaApplication.getInstance().getApplicationContext(), "json_bidset", "");
            // With no cache the settings stay null, so the next press of Next asks the server
            // again.
            if (!StrUtil.isEmpty(json_bidset)) {
                BidInitSetResult bidset = (BidInitSetResult) UtilGsonTransform.fromJson2Object(
                        json_bidset, BidInitSetResult.class);
                StaticConstant.bidInitSetResult = bidset;
            }
        }
    }
}
