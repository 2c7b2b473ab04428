/*
 * Backs a list of nearby LawyerVO records that the owning fragment supplies through setLawyerVOs.
 * getView recycles or inflates a row and binds the avatar, name with a fixed suffix, practice
 * years, organization and a level icon looked up by resource name. It also shows the distance in
 * whole metres and up to four speciality tags. Every row stores its LawyerVO under the tag_second
 * key and shares one ItemClickListener. On a tap, that listener opens the register screen when
 * StaticConstant.getUserInfoResult() is null, and otherwise opens the lawyer info screen with the
 * record.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class NearbyLawyerListAdapter extends BaseAdapter{

    private AiFabaseFragment fabaseFragment;
    private LayoutInflater inflater;
    private ItemClickListener clickListener;
    private BitmapUtils bitmapUtils;
    private LawyerBitmapLoadCallBack  bitmapLoadCallBack;
    private  List<LawyerVO> lawyerVOs ;
    /**
     * Reads fabaseFragment.mContext for the inflater and the callback, so the fragment must hold
     * its context at construction; one click listener is shared by all rows.
     */
    public NearbyLawyerListAdapter(AiFabaseFragment fabaseFragment) {
        super();
        this.fabaseFragment = fabaseFragment;
        inflater = LayoutInflater.from(fabaseFragment.mContext);
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        bitmapLoadCallBack = new LawyerBitmapLoadCallBack(fabaseFragment.mContext);
        clickListener = new ItemClickListener();
    }
    
    public List<LawyerVO> getLawyerVOs() {
        return lawyerVOs;
    }

    /**
     * Keeps the caller's list reference without notifying the list view, so refreshing after a
     * change is the caller's job.
     */
    public void setLawyerVOs(List<LawyerVO> lawyerVOs) {
        this.lawyerVOs = lawyerVOs;
    }

    private class LawyerViewHold{

        
        @ViewInject(R.id.lawyeritem_lawyerimage)
        private RoundedCornerImageView lawyerImage ;
        
        @ViewInject(R.id.lawyername)
        private TextView lawyerName;//律师姓名
        
        @ViewInject(R.id.lawyer_age)
        private TextView lawyerPracticeAge;//执业年限
        
        @ViewInject(R.id.lawyer_room)
        private TextView lawyerOrganization;//律师事务所
        
        @ViewInject(R.id.lawyer_area)
        private TextView lawyerArea;//距离
        
        @ViewInject(R.id.iv_level)
        private ImageView iv_level; // 等级 
        
        @ViewInject(R.id.zhuanchang1)
        private TextView zhuanchang1; // 擅长
        
        @ViewInject(R.id.zhuanchang2)
        private TextView zhuanchang2; // 擅长
        
        @ViewInject(R.id.zhuanchang3)
        private TextView zhuanchang3; // 擅长
        
        @ViewInject(R.id.zhuanchang4)
        private TextView zhuanchang4; // 擅长
        
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never called on it.
        return lawyerVOs==null?0:lawyerVOs.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LawyerViewHold viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aifa_findlawyerlist_item_layout, null);
            viewHolder = new LawyerViewHold();
            // Injection has to happen before the holder is cached and its fields are used below.
            ViewUtils.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LawyerViewHold) convertView.getTag();
        }
        LawyerVO tempVo = lawyerVOs.get(position);
        // Loads the avatar through the shared BitmapUtils from the application object.
        bitmapUtils.display(viewHolder.lawyerImage, tempVo.getAvatar());
        viewHolder.lawyerName.setText(tempVo.getReal_name()+"律师");
        viewHolder.lawyerPracticeAge.setText(tempVo.getPractice_date_str()+"年");
        viewHolder.lawyerOrganization.setText(tempVo.getOrganization());
        // The icon is found by building a resource name from the level, e.g. level 3 gives
        // "ic_lawyertop_level3"; only a nonzero id from AppUtil.getDrawableID is applied.
        String level  = "ic_lawyertop_level"+tempVo.getLevel();
        int drawableID = AppUtil.getDrawableID(fabaseFragment.mContext, level);
        if(drawableID != 0)
            viewHolder.iv_level.setImageResource(drawableID);
        double distance = tempVo.getDistance();
        // The int cast drops the fraction, so a distance of 1234.9 is shown as 1234 before the
        // suffix is added.
        int dis = (int) distance;
        viewHolder.lawyerArea.setText(dis+"米以内");
        List<String> specialityList = tempVo.getSpecialityList();
        // A null list hides all four tag slots, the same as an empty list in the switch below.
        if(specialityList == null){
            viewHolder.zhuanchang1.setVisibility(View.INVISIBLE);
            viewHolder.zhuanchang2.setVisibility(View.INVISIBLE);
            viewHolder.zhuanchang3.setVisibility(View.INVISIBLE);
            viewHolder.zhuanchang4.setVisibility(View.INVISIBLE);
        }else{
            int size = specialityList.size();
            // Each case sets the visibility of all four slots so that a recycled row leaves no
            // stale tags behind. A list longer than 4 shows its first four entries, and a size
            // of 0 falls to the default branch, which hides all four slots.
            switch (Math.min(size, 4)) {
            case 1:
                viewHolder.zhuanchang2.setVisibility(View.INVISIBLE);
                viewHolder.zhuanchang3.setVisibility(View.INVISIBLE);
                viewHolder.zhuanchang4.setVisibility(View.INVISIBLE);
                viewHolder.zhuanchang1.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang1.setText(specialityList.get(0));
                break;
            case 2:
                viewHolder.zhuanchang3.setVisibility(View.INVISIBLE);
                viewHolder.zhuanchang4.setVisibility(View.INVISIBLE);
                viewHolder.zhuanchang1.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang1.setText(specialityList.get(0));
                viewHolder.zhuanchang2.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang2.setText(specialityList.get(1));
                break;
            case 3:
                viewHolder.zhuanchang1.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang1.setText(specialityList.get(0));
                viewHolder.zhuanchang2.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang2.setText(specialityList.get(1));
                viewHolder.zhuanchang3.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang3.setText(specialityList.get(2));
                viewHolder.zhuanchang4.setVisibility(View.INVISIBLE);
                break;
            case 4:
                viewHolder.zhuanchang1.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang1.setText(specialityList.get(0));
                viewHolder.zhuanchang2.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang2.setText(specialityList.get(1));
                viewHolder.zhuanchang3.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang3.setText(specialityList.get(2));
                viewHolder.zhuanchang4.setVisibility(View.VISIBLE);
                viewHolder.zhuanchang4.setText(specialityList.get(3));
                break;
            default:
                viewHolder.zhuanchang1.setVisibility(View.INVISIBLE);
                viewHolder.zhuanchang2.setVisibility(View.INVISIBLE);
                viewHolder.zhuanchang3.setVisibility(View.INVISIBLE);
                viewHolder.zhuanchang4.setVisibility(View.INVISIBLE);
                break;
            }
            
        }
        
        // Keyed tag, kept apart from the holder in the untagged slot; the click listener reads the
        // record back from this key.
        convertView.setTag(R.id.tag_second, tempVo);
        convertView.setOnClickListener(clickListener);
        return convertView;
    }
    private class ItemClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The user-info check happens on each tap, so a row bound while the result was null
            // still opens the info screen once it is set.
            if(StaticConstant.getUserInfoResult()==null){
                fabaseFragment.toOtherActivity(RegisterActivity.class,
                        null);
            }
            else{
                LawyerVO tempVo = (LawyerVO) v.getTag(R.id.tag_second);
                // A row with no record tag does nothing when tapped.
                if (tempVo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LawyerVO", tempVo);
                    fabaseFragment.toOtherActivity(LawyerInfoActivity.class,
                            bundle);
                }
            }
        }

    }

}
