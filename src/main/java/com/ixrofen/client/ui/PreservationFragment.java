/*
 * Builds a two-page ViewPager with an introduction page at index 0 and an FAQ page at index 1,
 * plus a tab row whose indicator image slides between the two halves of the screen width. A page
 * change from a swipe or from tapping a tab label goes through onPageSelected, which animates the
 * indicator and recolors the labels. Two more rows either open a dialog that places a phone call
 * or open PreservationApplyAcitivy. currentPositon records the page the indicator rests on, and
 * mWidth, set in initView from diaplayWidth, is the distance it moves.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.PreservationVpAdapter;
import com.ixrofen.client.view.dialog.MyDialog;

import java.util.ArrayList;

public class PreservationFragment extends AiFabaseFragment {

    @InjectView(R.id.tv_introduction)
    TextView tvIntroduction;
    @InjectView(R.id.tv_faq)
    TextView tvFaq;
    @InjectView(R.id.im_indicator)
    ImageView imIndicator;
    @InjectView(R.id.vp)
    ViewPager vp;

    /**
     * Starts at 0 to match setCurrentItem(0), so the indicator begins over the introduction tab.
     */
    private int currentPositon = 0;
    /**
     * Half of diaplayWidth in pixels, used both as the indicator's width and as its travel
     * distance.
     */
    private int mWidth;

    private MyDialog myDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_freservation_layout, container, false);
        ButterKnife.inject(this, fragmentView);
        // initView runs before initData so that mWidth is set before any page change can animate
        // the indicator.
        initView();
        initData();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Clearing the field makes the next call to dialogApplyPhone build a new dialog.
        if(myDialog!=null)
            myDialog=null;
    }

    private void initData() {
        ArrayList<AiFabaseFragment> fragments = new ArrayList<AiFabaseFragment>();
        PreservationIntroductionFragment introductionFragment = new PreservationIntroductionFragment();
        PreservationFAQFragment faqFragment = new PreservationFAQFragment();

        fragments.add(introductionFragment);//index 0
        fragments.add(faqFragment);//index 1

        // The child fragment manager is used because the pages are nested inside this fragment.
        PreservationVpAdapter vpAdapter = new PreservationVpAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(vpAdapter);
        // Starting at page 0 matches the initial currentPositon, so the first page needs no
        // animation.
        vp.setCurrentItem(0);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and tab taps arrive here, because the tab handlers only call
                // setCurrentItem.
                startTranslateAnimation(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void startTranslateAnimation(int position) {
        TranslateAnimation ta = null;
        // The animation runs only on a real change, to page 0 from 1 or to page 1 from 0.
        // Reselecting the current page leaves ta null and returns early. For example, with
        // diaplayWidth 1080, mWidth is 540, and moving to page 1 slides the indicator from an x
        // offset of 0 to 540.
        switch (position) {
            case 0:
                if (currentPositon == 1) {
                    ta = new TranslateAnimation(mWidth, 0, 0, 0);
                    tvIntroduction.setTextColor(getResources().getColor(R.color.blue));
                    tvFaq.setTextColor(getResources().getColor(R.color.main_text_gray3));
                }
                break;
            case 1:
                if (currentPositon == 0) {
                    ta = new TranslateAnimation(0, mWidth, 0, 0);
                    tvIntroduction.setTextColor(getResources().getColor(R.color.main_text_gray3));
                    tvFaq.setTextColor(getResources().getColor(R.color.blue));
                }
                break;
        }
        if (ta == null) {
            return;
        }
        // setFillAfter keeps the indicator at its end offset after the 300 ms animation, because
        // the layout position itself is never changed.
        ta.setFillAfter(true);
        ta.setDuration(300);
        imIndicator.startAnimation(ta);
        // This is updated only after an animation starts, so the next selection animates from the
        // page just reached.
        currentPositon = position;
    }


    private void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imIndicator.getLayoutParams();
        // Each tab takes half the screen, so the indicator covers exactly one tab. For example, a
        // diaplayWidth of 720 gives 360.
        layoutParams.width = diaplayWidth / 2;
        imIndicator.setLayoutParams(layoutParams);
        mWidth = diaplayWidth / 2;
    }

    @OnClick({R.id.tv_introduction, R.id.tv_faq, R.id.rl_apply_phone, R.id.rl_apply_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_introduction:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_faq:
                vp.setCurrentItem(1);
                break;
            case R.id.rl_apply_phone:
                dialogApplyPhone();
                break;
            case R.id.rl_apply_online:
                toOtherActivity(PreservationApplyAcitivy.class, null);
                break;
        }
    }

    private void dialogApplyPhone() {
        // The dialog is built once and reused on later taps until the view is destroyed.
        if (myDialog == null) {
            myDialog = new MyDialog(mContext) {
                @Override
                public void middleOnclick() {

                }


                @Override
                public void initData(TextView show_text, TextView ensure, TextView middle_bt, TextView cancle) {

                    // The dialog's text comes from resources, and only the confirm and cancel
                    // buttons are labeled.
                    show_text.setText(PreservationFragment.this.getResources().getString(R.string.dialog_call_desc));
                    ensure.setText("呼叫");
                    cancle.setText("取消");
                }

                @Override
                public void ensureOnclick() {
                    // Confirming sends an ACTION_CALL intent for the fixed number, which asks the
                    // system to place the call directly instead of opening the dialer.
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + "4000000000"));
                    PreservationFragment.this.startActivity(intent);
                }

                @Override
                public void cancleOnclick() {


                }
            };
        }
        myDialog.showDialog(true, 2);
    }

}
