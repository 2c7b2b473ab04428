/*
 * Shows news items in a list, each row with an optional icon, heading, subheading and time. A
 * single NewsClickListener is shared by all rows; getView puts each row's NewsVO on the row layout
 * as its tag, and the listener reads it back to open NewsInfoActivity through the fragment. The
 * NewsVO is passed in a Bundle as a serializable extra under the key "NewsVO".
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.NewsInfoActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 新闻模块
 */
public class MainNewsAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<NewsVO> newsList;
    private BitmapUtils bitmapUtils;
    private AiFabaseFragment aiFabaseFragment;
    /**
     * One instance serves every row, because the clicked item travels in the view tag rather than
     * in the listener.
     */
    private NewsClickListener clickListener;

    public MainNewsAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater mInflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.mInflater = mInflater;
        AiFaApplication.getInstance();
        bitmapUtils = AiFaApplication.getBitmapUtils();

        clickListener = new NewsClickListener();
    }

    public List<NewsVO> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsVO> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the NewsVO; the item itself is reached
        // through getNewsList.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // Inflate and inject only for new rows; recycled rows take their holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_main_newsfragment_item_layout, null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        NewsVO tempNewsVO = newsList.get(position);

        // Null entries skip all binding.
        if (tempNewsVO != null) {
            // The image is hidden when there is no icon and shown again otherwise, so recycled
            // rows do not keep a previous item's visibility.
            if (tempNewsVO.getIcon() != null) {
                viewHold.lawyerImage.setVisibility(View.VISIBLE);
                bitmapUtils.display(viewHold.lawyerImage, tempNewsVO.getIcon());
            } else {
                viewHold.lawyerImage.setVisibility(View.GONE);
            }

            viewHold.lawyerName.setText(tempNewsVO.getHeading());
            viewHold.lawyerContent.setText(tempNewsVO.getSubheading());
            viewHold.lawyerTime.setText(tempNewsVO.getNews_time());

            // The tag carries this row's item to the shared click listener.
            viewHold.lawyerLayout.setTag(tempNewsVO);
            viewHold.lawyerLayout.setOnClickListener(clickListener);

        }

        return convertView;
    }

    class ViewHold {
        @ViewInject(R.id.main_newsfragment_item_layout)
        private RelativeLayout lawyerLayout;
        @ViewInject(R.id.main_newsfragment_itme_lawyer_image)
        private ImageView lawyerImage;
        @ViewInject(R.id.main_newsfragment_item_name)
        private TextView lawyerName;
        @ViewInject(R.id.main_newsfragment_item_content)
        private TextView lawyerContent;
        @ViewInject(R.id.main_newsfragment_item_time)
        private TextView lawyerTime;

    }

    private class NewsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NewsVO tempVo = (NewsVO) v.getTag();
            // Only a non-null tag, which getView sets for each non-null item, starts the activity.
            if (tempVo != null) {
                Bundle bundle = new Bundle();
                // putSerializable requires NewsVO to implement Serializable, and the activity
                // receives its own copy through the Bundle.
                bundle.putSerializable("NewsVO", tempVo);
                aiFabaseFragment.toOtherActivity(NewsInfoActivity.class, bundle);
            }
        }

    }
}
