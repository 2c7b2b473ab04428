/*
 * Builds the rows of a lawyer ranking list from a list of LawyerVO handed in through setData,
 * reusing inflated rows through a holder whose views xUtils ViewUtils.inject binds from
 * annotations. Each row shows the avatar, a rank badge, the name, the location, a level icon
 * looked up by resource name, the joined specialties, and a trend arrow with a number. The
 * constructor's type decides which of six step fields feeds that trend column, so one adapter
 * class serves several ranking tabs. The owning fragment supplies the Context needed to resolve
 * the level drawable.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.ui.LawyerTOPBaseFragment;
import com.ixrofen.client.utils.AppUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 律师排行榜基础类型
 */
public class LawyerTOPBaseAdapter extends BaseAdapter {
    /**
     * Kept only to reach its mContext when the level drawable is resolved by name.
     */
    private final LawyerTOPBaseFragment fragment;
    
    private final LayoutInflater mInflater;
    private final BitmapUtils bitmapUtils ;
    /**
     * Picks the step field for the trend column: 1 to 6 are handled in allTopView, and any other
     * value leaves iv_up_down and tv_up_down_num untouched.
     */
    private final int type;
    
    /**
     * Null until setData is called; getCount treats that as an empty list.
     */
    private List<LawyerVO> data;
    
    public LawyerTOPBaseAdapter(LawyerTOPBaseFragment lawyerTOPBaseFragment ,LayoutInflater mInflater,int type ) {
        fragment = lawyerTOPBaseFragment;
        this.mInflater = mInflater;
        this.type =type;
        // Shared image loader from the application, used for asynchronous avatar loading.
        bitmapUtils = AiFaApplication.getBitmapUtils();
    }
    
    
    

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView can be attached before any data arrives.
        return  data == null ? 0 : data.size() ;
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        
        // Every ranking type uses the same row layout; only the trend column differs by type.
        return allTopView(i, view);
    }
    
    /**
     * 律师总榜界面处理
     */
    private View allTopView(int i , View view){
        AllTopViewHold viewHold;
        // Inflate only when no recycled row is offered, and store the holder as the tag so later
        // calls reuse the already injected views.
        if(view == null){
            view = mInflater.inflate(R.layout.adapter_lawyertop_all_layout, null);
            viewHold = new AllTopViewHold();
            ViewUtils.inject(viewHold, view);
            view.setTag(viewHold);
        } else {
            viewHold = (AllTopViewHold) view.getTag();
        }
        
        // Both rank widgets are hidden first because a recycled row may still show another
        // position's badge; the branch below turns exactly one of them back on.
        viewHold.iv_top_three.setVisibility(View.GONE);
        viewHold.tv_top_num.setVisibility(View.GONE);
        
        // 获取当前律师
        LawyerVO lawyerVO = data.get(i);
        // Loaded asynchronously by BitmapUtils from the avatar value.
        bitmapUtils.display(viewHold.iv_head, lawyerVO.getAvatar());
        
        // Positions 0, 1 and 2 get medal images, and every later position gets its rank as text.
        if(i < 3){
            // 前3名显示图片
            viewHold.iv_top_three.setVisibility(View.VISIBLE);
            
            
            switch (i) {
            case 0:
                viewHold.iv_top_three.setImageResource(R.drawable.ic_lawyertop_one);
                break;
            case 1:
                viewHold.iv_top_three.setImageResource(R.drawable.ic_lawyertop_two);
                break;
            case 2:
                viewHold.iv_top_three.setImageResource(R.drawable.ic_lawyertop_three);
                break;
            }
            
            
        } else {
            // 4名以后显示名次
            viewHold.tv_top_num.setVisibility(View.VISIBLE);
            // Rank is one-based, so position 5 shows "6".
            viewHold.tv_top_num.setText((i + 1) + "");
        }
        
        // 律师姓名
        viewHold.tv_lawyer_name.setText(lawyerVO.getReal_name() +"律师");
        // 律师所在地
        viewHold.tv_area.setText(lawyerVO.getProvince() +" "+ lawyerVO.getCity());
        
        // Builds a drawable name from the level, for example level 3 gives "ic_lawyertop_level3".
        String level = "ic_lawyertop_level"+lawyerVO.getLevel();
        
        int drawableID = AppUtil.getDrawableID(fragment.mContext, level);
        // A result of 0 means no drawable with that name was found, and the image is then left as
        // it was.
        if(drawableID != 0){
            viewHold.iv_level.setImageResource(drawableID);
        }
        
        List<String> specialityList = lawyerVO.getSpecialityList();
        String workType ="";
        // A null getSpecialityList leaves the text empty. Joins with "/", for example ["A","B"]
        // becomes "A/B/" and then "A/B" after the trim below.
        for(int j = 0; specialityList != null && j< specialityList.size(); j++){
            workType += specialityList.get(j)+"/";
        }
        
        // 去掉末尾的分隔符
        if(workType.length() > 0){
            workType = workType.substring(0, workType.length()-1);
        }
        viewHold.tv_work.setText(workType);
        
        // Type maps to a field: 1 step, 2 increase_step, 3 love_step, 4 evaluate_step, 5
        // benefit_step, 6 active_step. In every case zero shows the stay icon with "0", a positive
        // value shows the up icon with the value, and a negative value shows the down icon with
        // its absolute value, so a step of -4 shows a down arrow and "4".
        switch (type) {
        case 1:
            if(lawyerVO.getStep() == 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
                viewHold.tv_up_down_num.setText(0+"");
            } else if(lawyerVO.getStep() > 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
                viewHold.tv_up_down_num.setText(lawyerVO.getStep()+"");
            } else {
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
                viewHold.tv_up_down_num.setText(Math.abs(lawyerVO.getStep())+"");
            }
            break;
        case 2:
            if(lawyerVO.getIncrease_step() == 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
                viewHold.tv_up_down_num.setText(0+"");
            } else if(lawyerVO.getIncrease_step() > 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
                viewHold.tv_up_down_num.setText(lawyerVO.getIncrease_step()+"");
            } else {
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
                viewHold.tv_up_down_num.setText(Math.abs(lawyerVO.getIncrease_step())+"");
            }
            break;
        case 3:
            if(lawyerVO.getLove_step() == 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
                viewHold.tv_up_down_num.setText(0+"");
            } else if(lawyerVO.getLove_step() > 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
                viewHold.tv_up_down_num.setText(lawyerVO.getLove_step()+"");
            } else {
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
                viewHold.tv_up_down_num.setText(Math.abs(lawyerVO.getLove_step())+"");
            }
            break;
        case 4:
            if(lawyerVO.getEvaluate_step() == 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
                viewHold.tv_up_down_num.setText(0+"");
            } else if(lawyerVO.getEvaluate_step() > 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
                viewHold.tv_up_down_num.setText(lawyerVO.getEvaluate_step()+"");
            } else {
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
                viewHold.tv_up_down_num.setText(Math.abs(lawyerVO.getEvaluate_step())+"");
            }
            break;
        case 5:
            if(lawyerVO.getBenefit_step() == 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
                viewHold.tv_up_down_num.setText(0+"");
            } else if(lawyerVO.getBenefit_step() > 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
                viewHold.tv_up_down_num.setText(lawyerVO.getBenefit_step()+"");
            } else {
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
                viewHold.tv_up_down_num.setText(Math.abs(lawyerVO.getBenefit_step())+"");
            }
            break;
        case 6:
            if(lawyerVO.getActive_step() == 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
                viewHold.tv_up_down_num.setText(0+"");
            } else if(lawyerVO.getActive_step() > 0){
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
                viewHold.tv_up_down_num.setText(lawyerVO.getActive_step()+"");
            } else {
                viewHold.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
                viewHold.tv_up_down_num.setText(Math.abs(lawyerVO.getActive_step())+"");
            }
            break;
        }
        
        
        
        
    
        return view;
    }
    
    /**
     * 设置数据
     */
    public void setData(List<LawyerVO> data){
        // Stores the caller's list object itself and does not refresh the list, so the caller has
        // to call notifyDataSetChanged afterwards.
        this.data = data;
    }
    /**
     * 获取数据
     */
    public List<LawyerVO> getData(){
        // Returns the same list object that setData stored, or null before it is called.
        return  data;
    }
    
    /**
     * ViewUtils.inject fills each field from the view with the id in its annotation, so every id
     * must exist in adapter_lawyertop_all_layout.
     */
    class AllTopViewHold{
        @ViewInject(R.id.iv_top_three)
        private ImageView iv_top_three;
        @ViewInject(R.id.tv_top_num)
        private TextView  tv_top_num;
        @ViewInject(R.id.iv_head)
        private ImageView iv_head;
        @ViewInject(R.id.tv_lawyer_name)
        private TextView tv_lawyer_name;
        @ViewInject(R.id.tv_area)
        private TextView tv_area;
        @ViewInject(R.id.iv_level)
        private ImageView iv_level;
        @ViewInject(R.id.tv_work)
        private TextView tv_work;
        @ViewInject(R.id.iv_up_down)
        private ImageView iv_up_down;
        @ViewInject(R.id.tv_up_down_num)
        private TextView tv_up_down_num;
    }
    
}
