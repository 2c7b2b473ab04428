/*
 * Lists a user's consultations, one row per ConsultVO showing avatar, nickname, a short preview of
 * the last message, its time and an unread dot. The preview goes through SmileUtils to turn emoji
 * codes into spans. The dot follows the unread count that UtilGlobalData keeps per consult id.
 * Each row carries its ConsultVO under tag_first, and tapping a row opens AiFaChatActivity through
 * the fragment with the consult's fields as extras, so the result comes back to that fragment.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * @fileName UserMessageListAdapter.java
 * @description 用户 我的 咨询消息列表
 */
public class UserMessageListAdapter extends BaseAdapter {
    /**
     * Scratch value rewritten on every getView call; it holds nothing between rows.
     */
    private Spannable span;
    private LayoutInflater inflater;
    private AiFabaseFragment fabaseFragment;
    private List<ConsultVO> consultList;
    private BitmapUtils bitmapUtils;
    private ItemClickListener itemClickListener;
    private LawyerVO lawyerVO;
    /**
     * Also scratch per bind: getView resets it to 0 at the top, then sets it from the global
     * unread count.
     */
    private int numWithConsultId;

    public List<ConsultVO> getMessageList() {
        return consultList;
    }

    public void setMessageList(List<ConsultVO> lawyerList) {
        this.consultList = lawyerList;
    }

    public UserMessageListAdapter(AiFabaseFragment fabaseFragment) {
        this.fabaseFragment = fabaseFragment;
        // The inflater comes from the fragment's mContext, so that context must be set before this
        // adapter is built.
        inflater = LayoutInflater.from(fabaseFragment.mContext);
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        this.itemClickListener = new ItemClickListener();
        lawyerVO = new LawyerVO();
    }

    @Override
    public int getCount() {
        return this.consultList == null ? 0 : this.consultList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.consultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        numWithConsultId = 0;
        LawyerViewHold viewHold;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aifa_user_message_item_layout, null);
            viewHold = new LawyerViewHold();
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (LawyerViewHold) convertView.getTag();
        }
        ConsultVO consultVo = this.consultList.get(position);
        bitmapUtils.display(viewHold.lawyerImage, consultVo.getAvatar()); // 头像
        viewHold.lawyerName.setText(consultVo.getNickname()); // 姓名

        String last_message = consultVo.getLast_message();
        if (!StrUtil.isEmpty(last_message)) {
            span = SmileUtils.getSmiledText(fabaseFragment.getActivity(), last_message);
        }

        else {
            // An empty or missing message still goes through SmileUtils, so span is never left
            // over from the previous row.
            span = SmileUtils.getSmiledText(fabaseFragment.getActivity(), "");
        }

        // Previews longer than 20 characters are cut to 20 plus an ellipsis as plain text, which
        // drops the emoji spans; a 25-character message shows its first 20 characters and then the
        // ellipsis. Shorter previews keep their spans.
        if (span.length() > 20) {
            String string = span.toString();
            String substring = string.substring(0, 20);
            viewHold.lawyermessage.setText(substring + "\u2026");

        } else {
            viewHold.lawyermessage.setText(span, TextView.BufferType.SPANNABLE);
        }

        viewHold.messagetime.setText(consultVo.getCreate_time());
        numWithConsultId = UtilGlobalData.getInstance().getNewTextConsultNumWithConsultId(
                consultVo.getConsult_id());
        // Both branches set the visibility, so a recycled row never keeps a dot from an earlier
        // consult.
        if (numWithConsultId > 0) {
            viewHold.message_pot.setVisibility(View.VISIBLE);
        }

        else {
            viewHold.message_pot.setVisibility(View.GONE);
        }

        // Stored under an id key because the plain tag already holds the view holder.
        convertView.setTag(R.id.tag_first, consultVo);
        convertView.setOnClickListener(itemClickListener);
        return convertView;
    }

    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ConsultVO vo = (ConsultVO) v.getTag(R.id.tag_first);
            if (vo != null) {
                String userName = vo.getNickname();
                String avatar = vo.getAvatar();
                int userId = vo.getUser_id();
                Intent intent = new Intent(fabaseFragment.getActivity(),
                        AiFaChatActivity.class);
                intent.putExtra("userName", userName);
                intent.putExtra("userAvatar", avatar);
                // The chat id is the user id prefixed with "aifa", so user 42 becomes aifa42.
                intent.putExtra("user_id", "aifa" + userId);
                intent.putExtra("consult_id", vo.getConsult_id());
                intent.putExtra("consult_invalid_status", vo.getConsult_invalid_status());
                Bundle bundle = new Bundle();
                bundle.putSerializable("consultVO", vo);
                intent.putExtras(bundle);
                // Started from the fragment rather than its activity, so onActivityResult with
                // request code 0 is delivered to the fragment.
                fabaseFragment.startActivityForResult(intent, 0);
            }
        }
    }

    private class LawyerViewHold {

        @ViewInject(R.id.message_item_lawyerimage)
        private RoundedCornerImageView lawyerImage;// 获取头像

        @ViewInject(R.id.message_item_lawyername)
        private TextView lawyerName;// 获取姓名

        @ViewInject(R.id.message_item_lawyermessage)
        private TextView lawyermessage;// 获取最后一条消息

        @ViewInject(R.id.message_item_messagetime)
        private TextView messagetime;// 获取消息的时间

        @ViewInject(R.id.message_pot)
        private ImageView message_pot;

    }
}
