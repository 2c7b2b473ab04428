/*
 * Backs a ListView of MeetVO records that the owning fragment supplies through setMyYueyueList.
 * getView recycles or inflates a row and fills in the avatar, name, creation time, description and
 * status label. It then shows the action buttons chosen by the record's flow_status. Each action
 * view, and the row itself, carries the MeetVO as a keyed tag. Shared listener instances read that
 * tag back on click and open the detail, appeal (request code 3) or cancel (request code 1) screen
 * through the fragment. Clicks on consul_finish and evaluate go to listeners injected from outside
 * through the two public setters.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.AppealActivity;
import com.ixrofen.client.ui.CancleMeetActivity;
import com.ixrofen.client.ui.MeetLawyerDetailActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MyYuYueListAdapter extends BaseAdapter {
    /**
     * Created once and passed to every avatar load, so all rows share the same load callback.
     */
    private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
    private AiFabaseFragment fabaseFragment;
    private LayoutInflater inflater;
    private MeetListItemClickListener itemOnClick;
    private CancleClickListener cancleClickListener;
    private NoCompleteClickListener noCompleteClickListener;
    private BitmapUtils bitmapUtils;
    private List<MeetVO> meetList;

    /**
     * fabaseFragment.mContext is read here for the inflater and the bitmap callback, so the
     * fragment must already hold its context when the adapter is built; one instance of each click
     * listener is created and reused by every row.
     */
    public MyYuYueListAdapter(AiFabaseFragment fabaseFragment) {
        super();
        this.fabaseFragment = fabaseFragment;
        inflater = LayoutInflater.from(fabaseFragment.mContext);
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(fabaseFragment.mContext);
        itemOnClick = new MeetListItemClickListener();
        this.cancleClickListener = new CancleClickListener();
        this.noCompleteClickListener = new NoCompleteClickListener();
    }
    public List<MeetVO> getMyYueyueList() {
        return meetList;
    }
    /**
     * Stores the caller's list reference as is and does not notify the list view, so the caller
     * must trigger the refresh after changing data.
     */
    public void setMyYueyueList(List<MeetVO> serviceList) {
        this.meetList = serviceList;
    }
    private class ViewHold{
        @ViewInject(R.id.head_image)
        private ImageView headImage;
        @ViewInject(R.id.lawyer_name)
        private TextView name;
        @ViewInject(R.id.create_time)
        private TextView create_time;
        @ViewInject(R.id.text)
        private TextView text;
        @ViewInject(R.id.yuyue_beizhu_content)
        private TextView yuyue_beizhu_content;
        @ViewInject(R.id.meet_state)
        private TextView meet_state;
        
        @ViewInject(R.id.meet_button)
        private RelativeLayout meet_buttons;
        
        @ViewInject(R.id.cancle_meet)
        private TextView cancle_meet;
        
        @ViewInject(R.id.consul_finish)
        private TextView consul_finish;
        
        @ViewInject(R.id.no_finish)
        private TextView no_finish;
        
        @ViewInject(R.id.evaluate)
        private TextView evaluate;
        
        @ViewInject(R.id.ensure_time)
        private TextView ensure_time;
        
        @ViewInject(R.id.top)
        private RelativeLayout top;
        
        @ViewInject(R.id.pot_meet)
        private ImageView pot_meet;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never asks getView or getItem for a
        // position.
        return meetList==null?0:meetList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reached only for positions below getCount, so the list is non-null here.
        return meetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.aifa_yuyuelist_item_layout, null);
            viewHold = new ViewHold();
            // Injection must run before the holder is stored and used below, or every holder field
            // would still be null.
            ViewUtils.inject(viewHold,convertView);
            convertView.setTag(viewHold);
            
            viewHold.name.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println();
                }
            });
        }else {
            viewHold = (ViewHold) convertView.getTag();
        }
        
        // A recycled row keeps the visibility left by its previous record, and the switch below
        // only turns views on, so every action view is reset first; without this, a row reused
        // from status 4 for a status 1 record would still show no_finish and consul_finish.
        viewHold.meet_buttons.setVisibility(View.GONE);
        viewHold.consul_finish.setVisibility(View.INVISIBLE);
        viewHold.evaluate.setVisibility(View.INVISIBLE);
        viewHold.no_finish.setVisibility(View.INVISIBLE);
        viewHold.ensure_time.setVisibility(View.INVISIBLE);
        viewHold.cancle_meet.setVisibility(View.INVISIBLE);
        viewHold.pot_meet.setVisibility(View.GONE);

        MeetVO meeVO = meetList.get(position);
        bitmapUtils.display(viewHold.headImage, meeVO.getAvatar(),
                bitmapLoadCallBack);
        int meetid = meeVO.getMeet_id();
        // Any positive unread count for this meet id shows the marker dot; zero or less leaves it
        // hidden from the reset above.
        int newMeetRemindNum = UtilGlobalData.getInstance().getNewMeetNumWithMeetId(meetid);
        if(newMeetRemindNum>0){
            viewHold.pot_meet.setVisibility(View.VISIBLE);
        }
        viewHold.name.setText(meeVO.getNickname());
        viewHold.create_time.setText(meeVO.getCreate_time());
        // An empty description is replaced with a fixed placeholder string so the field never
        // shows blank.
        if(!StrUtil.isEmpty(meeVO.getLawyer_describe()))
            viewHold.yuyue_beizhu_content.setText(meeVO.getLawyer_describe());
        else
            viewHold.yuyue_beizhu_content.setText("无");
        
        // Statuses 1, 2, 3, 4, 5 and 7 show the button bar with their own buttons (4 shows two),
        // while 6, 8 and 9 show only a label and leave the bar hidden.
        int status = meeVO.getFlow_status();
        switch (status) {
        case 1:
            viewHold.meet_state.setText("待律师确认预约");
            viewHold.meet_buttons.setVisibility(View.VISIBLE);
            viewHold.cancle_meet.setVisibility(View.VISIBLE);
            break;
        case 2:
            viewHold.meet_state.setText("待确认预约时间");
            viewHold.meet_buttons.setVisibility(View.VISIBLE);
            viewHold.ensure_time.setVisibility(View.VISIBLE);
            break;
        case 3:
            viewHold.meet_state.setText("待预约完成");
            viewHold.meet_buttons.setVisibility(View.VISIBLE);
            viewHold.consul_finish.setVisibility(View.VISIBLE);
            break;
        case 4:
            viewHold.meet_state.setText("律师确认预约完成");
            viewHold.meet_buttons.setVisibility(View.VISIBLE);
            viewHold.no_finish.setVisibility(View.VISIBLE);
            viewHold.consul_finish.setVisibility(View.VISIBLE);
            break;
        case 5:
            viewHold.meet_state.setText("申诉处理中");
            viewHold.meet_buttons.setVisibility(View.VISIBLE);
            viewHold.consul_finish.setVisibility(View.VISIBLE);
            break;
        case 6:
            viewHold.meet_state.setText("已失效");
            break;
        case 7:
            viewHold.meet_state.setText("预约完成待评价");
            viewHold.meet_buttons.setVisibility(View.VISIBLE);
            viewHold.evaluate.setVisibility(View.VISIBLE);
            break;
        case 8:
            viewHold.meet_state.setText("已评价");
            break;
        case 9:
            viewHold.meet_state.setText("已取消");
            break;
        default:
            break;
        }
        
        // Each listener reads its own tag key, so these tags are set on every bind, whether or not
        // the view is visible, to keep recycled buttons pointing at the current record.
        viewHold.evaluate.setTag(R.id.tag_second, meeVO);
        viewHold.evaluate.setOnClickListener(evaluateClickListener);
        
        viewHold.no_finish.setTag(R.id.tag_no_complete, meeVO);
        viewHold.no_finish.setOnClickListener(noCompleteClickListener);
        
        viewHold.cancle_meet.setTag(R.id.tag_cancle_meet, meeVO);
        viewHold.cancle_meet.setOnClickListener(cancleClickListener);
        
        viewHold.consul_finish.setTag(R.id.tag_meetcomplete, meeVO);
        // meetCompleteClickListener and evaluateClickListener are read at bind time, so a listener
        // set after rows were bound only reaches them once they are rebound.
        viewHold.consul_finish.setOnClickListener(meetCompleteClickListener);
        
        // ensure_time shares the row's tag key and listener, so tapping it opens the same detail
        // screen as tapping the row.
        viewHold.ensure_time.setTag(R.id.tag_first, meeVO);
        viewHold.ensure_time.setOnClickListener(itemOnClick);
        
        // A keyed tag lives apart from the untagged slot that holds the ViewHold, so this does not
        // overwrite the holder read back on recycle.
        convertView.setTag(R.id.tag_first, meeVO);
        convertView.setOnClickListener(itemOnClick);
        
        return convertView;
    }
    /**
     * Shared by the row and the ensure_time button; it opens the detail screen with the record
     * under the "meetVO" key, and does nothing if the view has no record tag.
     */
    private class MeetListItemClickListener implements View.OnClickListener{
        
        @Override
        public void onClick(View v) {
            MeetVO vo = (MeetVO) v.getTag(R.id.tag_first);
            if (vo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("meetVO", vo);
                fabaseFragment.toOtherActivity(MeetLawyerDetailActivity.class,
                        bundle);
            }
            return;
        }
    }
    /**
     * Starts the appeal screen through the fragment with request code 3, so the result comes back
     * to the fragment rather than to its activity.
     */
    private class NoCompleteClickListener implements View.OnClickListener{
        
        @Override
        public void onClick(View v) {
            MeetVO vo = (MeetVO) v.getTag(R.id.tag_no_complete);
            if (vo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("meetVO", vo);
                Intent intent = new Intent(fabaseFragment.getActivity(), AppealActivity.class);
                intent.putExtras(bundle);
                fabaseFragment.startActivityForResult(intent, 3);
                // The transition override has to come right after the start call to apply to the
                // screen being opened.
                fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            }
        }
    }
    /**
     * Same flow as the appeal listener but for the cancel screen, using request code 1 so the
     * fragment can tell the two results apart.
     */
    private class CancleClickListener implements View.OnClickListener{
        
        @Override
        public void onClick(View v) {
            MeetVO vo = (MeetVO) v.getTag(R.id.tag_cancle_meet);
            if (vo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("meetVO", vo);
                Intent intent = new Intent(fabaseFragment.getActivity(), CancleMeetActivity.class);
                intent.putExtras(bundle);
                fabaseFragment.startActivityForResult(intent, 1);
                fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            }
        }
    }
    /**
     * Sets the handler used for consul_finish buttons; their tag under tag_meetcomplete holds the
     * record.
     */
    public void setMeetCompletePay2LawyerClickListener(View.OnClickListener l) {
        this.meetCompleteClickListener = l;
    }
    private View.OnClickListener meetCompleteClickListener;
    /**
     * Sets the handler used for evaluate buttons; their tag under tag_second holds the record.
     */
    public void setEvaluateClickListener(View.OnClickListener l) {
        this.evaluateClickListener = l;
    }
    private View.OnClickListener evaluateClickListener;
}
