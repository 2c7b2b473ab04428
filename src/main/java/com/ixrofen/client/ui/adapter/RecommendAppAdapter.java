/*
 * Feeds a list view with recommended apps, one row per RecommendAppVO showing an icon, a name and
 * a description. The caller hands in a list through setData, and getCount treats a null list as
 * empty. getView reuses rows through a holder kept in the view tag, whose fields xUtils fills from
 * their @ViewInject ids. Icons are loaded by the BitmapUtils instance fetched from the application
 * once, in the constructor.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.other.RecommendAppVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 
 * 推荐app列表
 * 
 */
public class RecommendAppAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<RecommendAppVO> data;
    private final BitmapUtils bitmapUtils;

    public RecommendAppAdapter(LayoutInflater mInflater) {
        super();
        this.mInflater = mInflater;
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
    }

    @Override
    public int getCount() {
        return this.data == null ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;

        // A row is inflated and injected only when no recycled view is offered; otherwise the
        // holder stored in the tag is reused, so the view lookup happens once per row view.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.aifa_adapter_recommented_app_layout, null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        RecommendAppVO vo = this.data.get(position);
        // Each bind overwrites all three views, so a recycled row never keeps a previous app's
        // values.
        this.bitmapUtils.display(viewHold.iv_app, vo.getApp_img());
        viewHold.tv_app_name.setText(vo.getApp_name());
        viewHold.tv_app_desc.setText(vo.getApp_describe());

        return convertView;
    }

    /**
     * Only stores the reference; the list shows the new data after notifyDataSetChanged is called.
     */
    public void setData(List<RecommendAppVO> data) {
        this.data = data;
    }

    public List<RecommendAppVO> getData() {
        return data;
    }

    class ViewHold {

        @ViewInject(R.id.iv_app)
        private RoundedCornerImageView iv_app;

        @ViewInject(R.id.tv_app_name)
        private TextView tv_app_name;

        @ViewInject(R.id.tv_app_desc)
        private TextView tv_app_desc;
    }

}
