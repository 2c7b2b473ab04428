/*
 * Lists notices in a ListView. Each row shows a lawyer's avatar, name, time, price and the notice
 * text. Text with #| markers is rebuilt without them, and when it splits into exactly three parts
 * the middle part is highlighted. Avatars load through the application's shared BitmapUtils with a
 * lawyer callback, or fall back to a default background. Tapping a row sends a logged-out user to
 * registration; otherwise it opens the lawyer info screen with a LawyerVO that holds only that
 * lawyer's id.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.news.NoticeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class AdvertisementListAdapter extends BaseAdapter {

    private List<NoticeVO> noticeVOs;

    private LawyerVO lawyerVO;

    private BitmapUtils bitmapUtils;

    /**
     * Scratch text shared across getView calls; it is reset before each use, so nothing carries
     * over between rows.
     */
    private String str="";

    private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;

    private CoultationClickListener clickListener;

    private AiFabaseFragment fabaseFragment;

    private LayoutInflater mInflater;

    public AdvertisementListAdapter(AiFabaseFragment fabaseFragment,
                                    LayoutInflater inflater) {
        this.fabaseFragment = fabaseFragment;
        this.mInflater = inflater;
        bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(
                fabaseFragment.mContext);
        clickListener = new CoultationClickListener();
        if (bitmapUtils == null) {
            AiFaApplication.getInstance();
            bitmapUtils = AiFaApplication.getBitmapUtils();
        }
        // One LawyerVO is reused for every click; each click overwrites its user id before it goes
        // into the bundle.
        lawyerVO=new LawyerVO();
    }

    public List<NoticeVO> getNoticeList() {
        return noticeVOs;
    }

    public void setNoticeList(List<NoticeVO> questionList) {
        this.noticeVOs = questionList;
    }

    @Override
    public int getCount() {
        return noticeVOs == null ? 0 : noticeVOs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the notice; getNoticeList gives the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // Only newly inflated rows get a holder injected; recycled rows take theirs from the plain
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_advertisementlist_item_layout, null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        NoticeVO noticeVO = noticeVOs.get(position);
        //截取字符判断是否有'#|'并修改样式
        String content_text=noticeVO.getContent_text();
        if(!StrUtil.isEmpty(content_text)){
        	if(content_text.contains("#|")){
        		// Both characters are escaped because | is regex alternation. For example, a#|b#|c
        		// splits into a, b and c and is shown as abc with b highlighted. Java's split
        		// drops trailing empty parts, so a#|b#| gives only a and b and takes the plain
        		// path as ab.
        		String[] split=content_text.split("\\#\\|");
        		if(split.length==3){
        			SpannableStringBuilder spannableStringBuilder=TextViewUtil.highlightText(split[0]+split[1]+split[2], split[1], "#37b0fe");
        			viewHold.content.setText(spannableStringBuilder);//内容
        		}else{
        			// Any count other than three, such as a#|b#|c#|d, is joined back without the
        			// markers and shown without highlight.
        			str="";
        			for (int i = 0; i < split.length; i++) {
        				str+=split[i];
					}
        			viewHold.content.setText(str);
        		}
        	}else{
        		viewHold.content.setText(noticeVO.getContent_text());//内容
        	}
        }else{
        	// Null or empty text clears the row, so a recycled view does not keep the previous
        	// row's text.
        	viewHold.content.setText("");//内容
        }
        if (StrUtil.isEmpty(noticeVO.getAvatar())) {
            // The image is cleared so a bitmap earlier loaded into a recycled image view does not
            // cover the default background.
            viewHold.head_image.setImageDrawable(null);
            viewHold.head_image
                    .setBackgroundResource(R.drawable.default_avatar);
        } else {
            bitmapUtils.display(viewHold.head_image, noticeVO.getAvatar(),
                    bitmapLoadCallBack);
        }
        viewHold.name.setText(noticeVO.getReal_name() + "律师");//律师姓名
        viewHold.time.setText(noticeVO.getCreate_time());//时间
        viewHold.price_heart.setText(TextViewUtil.formatDouble2Str(noticeVO.getPrice(), 2) + "元");//金额
        // Stored under tag_second so the shared click listener can read the notice back; the
        // holder stays in the plain tag.
        convertView.setTag(R.id.tag_second, noticeVO);
        convertView.setOnClickListener(clickListener);
        return convertView;
    }

    private class ViewHold {

        @ViewInject(R.id.user_head_image)
        private ImageView head_image;

        @ViewInject(R.id.user_nickname)
        private TextView name;

        @ViewInject(R.id.user_time)
        private TextView time;

        @ViewInject(R.id.content)
        private TextView content;//内容

        @ViewInject(R.id.price_heart)
        private TextView price_heart;//金额
    }

    private class CoultationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //用户未登录时跳转到注册页面
            if(StaticConstant.getUserInfoResult()==null||
                    StaticConstant.getUserInfoResult().getUserInfo()==null){
                fabaseFragment.toOtherActivity(RegisterActivity.class, null);
                return;
            }
            NoticeVO noticeVO = (NoticeVO) v.getTag(R.id.tag_second);
                //构建一个假的律师实体类，在律师详情中获取律师用户id
            lawyerVO.setUser_id(noticeVO.getLawyer_id());
            if (noticeVO != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("LawyerVO", lawyerVO);
                fabaseFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
            }

        }
    }

}
