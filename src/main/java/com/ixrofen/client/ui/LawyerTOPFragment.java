/*
 * Builds the ranking screen from the rank navigation list in the app settings. Each entry gets one
 * IndicatorLawyerTOPView tab in a horizontal strip and one LawyerTOPBaseFragment, paged through
 * the child fragment manager. Tabs and pages share index numbering through the tab view ids.
 * Tapping a tab moves the pager, and each page change highlights the matching tab and scrolls the
 * strip to center it. The starting page is the entry flagged as selected.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.init.RankNavVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.LawyerTOPAdapter;
import com.ixrofen.client.view.IndicatorLawyerTOPView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class LawyerTOPFragment extends AiFabaseFragment {
    @ViewInject(R.id.ll_top)
    private LinearLayout llTop;
    @ViewInject(R.id.mHScroll)
    private HorizontalScrollView mHScroll;
    @ViewInject(R.id.vp)
    private ViewPager vp;
    private List<RankNavVO> topList;
    private ArrayList<AiFabaseFragment> fragmentList;
    /**
     * Half the display width: subtracting it from a tab's center gives the strip offset that puts
     * that tab in the middle of the screen.
     */
    private int midLocation;
    /**
     * Index of the entry flagged as selected; it stays 0 if none is flagged, and the last flagged
     * entry wins if several are.
     */
    private int SELECT_PAGE=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_lawyer_top_layout, container, false);
        ViewUtils.inject(this,fragmentView);
        baseHandler.sendEmptyMessageDelayed(6, updateTime);
        return fragmentView;
    }
    
    @Override
    public void getData() {
        super.getData();
        midLocation = diaplayWidth/2;
        
        topList = StaticConstant.appSetResult.getRankNavList();
        fragmentList = new ArrayList<AiFabaseFragment>();
        // With no navigation list, no tabs, pages or adapter are created.
        if(topList!=null){
            for (int i = 0; i < topList.size(); i++) {
                initTop(i);
                LawyerTOPBaseFragment lawyerTOPBaseFragment = new LawyerTOPBaseFragment(topList.get(i).getRank_type());
                fragmentList.add(lawyerTOPBaseFragment);
            }
            initVP();
        }
    }

    private void initVP() {
        // 创建自定义的适配器
        LawyerTOPAdapter vpAdapter = new LawyerTOPAdapter(getChildFragmentManager(), fragmentList);
        vp.setAdapter(vpAdapter);
        vp.setCurrentItem(SELECT_PAGE);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                initSelect(arg0);
            }
        });
    }
    private void initTop(int i) {
        IndicatorLawyerTOPView topView = new IndicatorLawyerTOPView(mContext);
        topView.setName(topList.get(i).getRank_nav_name());
        if(topList.get(i).getSelected()==1){
            SELECT_PAGE=i;
            topView.select(true);
        }else{
            topView.select(false);
        }
        // The view id is the entry's index, which the click handler uses as the page number.
        topView.setId(i);
        topView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                vp.setCurrentItem(id);
            }
        });
        llTop.addView(topView);
    }
    
    private void initSelect(int id){
        for (int i = 0; i < llTop.getChildCount(); i++) {
            IndicatorLawyerTOPView childAt = (IndicatorLawyerTOPView) llTop.getChildAt(i);
            if(i==id){
                childAt.select(true);
            }else{
                childAt.select(false);
            }
        }
        //需要滑动的距离
        IndicatorLawyerTOPView topView = (IndicatorLawyerTOPView) llTop.getChildAt(id);
        int left = topView.getLeft();
        int right = topView.getRight();
        int midTApTopView = (right-left)/2 +left;
        mHScroll.smoothScrollTo(midTApTopView - midLocation, 0);
    }

}
