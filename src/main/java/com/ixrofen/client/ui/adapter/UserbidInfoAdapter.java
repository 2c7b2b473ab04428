/*
 * Shows the competing bids on a user's consultation, one row per CompetitiveBidVO with the
 * lawyer's avatar, name and proposed scheme, plus a contact button and an evaluate button. When
 * the list is null or empty, the adapter still reports one row and renders it as a bare
 * placeholder View. The contact button opens a chat through the fragment's pushToChatView. The
 * evaluate button uses a listener the owner supplies through setBidClickListener, and both buttons
 * find their bid through the tag set in getView.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 
 * @fileName UserbidInfoAdapter.java
 * @description 用户咨询竞标详情
 */
public class UserbidInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private AiFabaseFragment aiFabaseFragment;
    private BitmapUtils bitmapUtils;
    private List<CompetitiveBidVO> competitiveBidList;
    private ToChatListener chatListener;
    /**
     * Supplied from outside and read on each bind; rows bound while it is null get no evaluate
     * listener.
     */
    private View.OnClickListener bidClickListener;

    public List<CompetitiveBidVO> getCompetitiveBidList() {
        return competitiveBidList;
    }

    public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
        this.competitiveBidList = competitiveBidList;
    }

    public UserbidInfoAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater) {
        super();
        this.aiFabaseFragment = aiFabaseFragment;
        this.inflater = inflater;
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        this.chatListener = new ToChatListener();
    }

    @Override
    public int getCount() {
        // A null or empty list reports 1 so getView can return the placeholder; 3 bids report 3.
        return (competitiveBidList == null || competitiveBidList.size() == 0) ? 1
                : competitiveBidList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 无数据时返回一个空白占位视图
        if (position == 0
                && (competitiveBidList == null || competitiveBidList.size() == 0)) {
            // The placeholder has no tag, which is why the branch below re-inflates when a
            // recycled view lacks one.
            return new View(aiFabaseFragment.mContext);
        } else {

            Viewhold viewhold;
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(
                        R.layout.aifa_consultationuserinfo_item_layout, null);
                viewhold = new Viewhold();
                ViewUtils.inject(viewhold, convertView);

                // The icons and the contact label never change, so they are set once at inflation
                // rather than on every bind.
                viewhold.cainaimage
                        .setBackgroundResource(Integer
                                .valueOf(R.drawable.aifa_talk_icon_caina));
                viewhold.zanimage.setBackgroundResource(R.drawable.aifa_project_icon_contact);
                viewhold.zan.setText("联系TA");

                convertView.setTag(viewhold);
            } else {
                viewhold = (Viewhold) convertView.getTag();
            }

            CompetitiveBidVO bidVO = competitiveBidList.get(position);

            bitmapUtils.display(viewhold.imageView, bidVO.getAvatar());// 获取头像
            viewhold.name.setText(bidVO.getReal_name());// 获取名字
            viewhold.content.setText(bidVO.getScheme());// 获取方案内容

            // Both buttons carry the bid in their tag so the listeners can read which row was
            // tapped.
            viewhold.zanLayout.setTag(bidVO);
            viewhold.pingLayout.setTag(bidVO);
            viewhold.zanLayout.setOnClickListener(chatListener);

            // Status 1 marks an evaluated bid; clearing the listener matters on recycled rows,
            // which may still hold one from an unevaluated bid.
            if (bidVO.getStatus() == 1) {// 已评价
                viewhold.pingLayout.setOnClickListener(null);
            } else {
                viewhold.pingLayout.setOnClickListener(bidClickListener);
            }

            return convertView;
        }

    }

    @SuppressWarnings("unused")
    @OnClick(R.id.consultationuserinfo_item_button_praise)
    private void praise(View view) {
        SolutionVO vo = (SolutionVO) view.getTag();

    }

    /**
     * Set this before the list is shown, or notify the list afterwards, since getView reads the
     * field when it binds.
     */
    public void setBidClickListener(View.OnClickListener bidClickListener) {
        this.bidClickListener = bidClickListener;
    }

    private class Viewhold {

        @ViewInject(R.id.consultationuserinfo_item_iamge)
        private ImageView imageView;// 图像

        @ViewInject(R.id.consultationuserinfo_item_name)
        private TextView name;// 名字

        @ViewInject(R.id.consultationuserinfo_item_content)
        private TextView content;// 内容

        @ViewInject(R.id.consultationuserinfo_item_cainaimage)
        private ImageView cainaimage;

        @ViewInject(R.id.consultationuserinfo_item_zanimage)
        private ImageView zanimage;

        @ViewInject(R.id.consultationuserinfo_item_zan)
        private TextView zan;

        @ViewInject(R.id.consultationuserinfo_item_button_evaluate)
        private LinearLayout pingLayout;// 评价

        @ViewInject(R.id.consultationuserinfo_item_button_praise)
        private LinearLayout zanLayout;// 联系律师

        public Object nainaimage;
    }

    // 打开聊天窗口
    private class ToChatListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // getView sets this tag on the contact layout; the null check skips clicks on a view
            // that carries no bid.
            CompetitiveBidVO bidVO = (CompetitiveBidVO) v.getTag();
            if (bidVO != null) {
                aiFabaseFragment.pushToChatView(bidVO.getReal_name(), bidVO.getLawyer_id(), bidVO.getAvatar());
            }

        }

    }
}
