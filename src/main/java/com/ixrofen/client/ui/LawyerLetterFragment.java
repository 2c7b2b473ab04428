/*
 * Shows the lawyer-letter offer screen: a request through URL_GET_LAWYER_LETTER_INDEX_Controller
 * returns a LetterIndexResult, and showUI hands it to initData. initData fills an image pager of
 * focus pictures with a page indicator, and shows the current and base prices, the sold count and
 * a description. getData also logs a "lawyer_letter" behavior event next to the data request.
 * indexResult is the shared state: the buy button reads its price to open
 * LawyerLetterInfoActivity. The question button opens a dialog whose confirm action places a phone
 * call.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.letter.LetterIndexResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_LAWYER_LETTER_INDEX_Controller;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.view.IndexMarkView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class LawyerLetterFragment extends AiFabaseFragment implements ViewPager.OnPageChangeListener{
    private BitmapUtils bitmapUtils;
    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;
    @ViewInject(R.id.index_pot_linea)
    private LinearLayout index_pot_linea;
    @ViewInject(R.id.price)
    private TextView price;
    @ViewInject(R.id.price_bottom)
    private TextView price_bottom;
    @ViewInject(R.id.price_old)
    private TextView price_old;
    @ViewInject(R.id.number)
    private TextView number;
    @ViewInject(R.id.content)
    private TextView content;
    private URL_GET_LAWYER_LETTER_INDEX_Controller index_Controller;
    private LetterIndexResult indexResult;
    private List<FocusPictureVO> pictureList;
    /**
     * One prebuilt ImageView per focus picture, indexed by page; the adapter adds and removes
     * these same instances instead of creating views.
     */
    private ImageView[] imageViewArrays;
    /**
     * Created in initPic, so it stays null until the first result arrives; the page-change
     * listener is registered at that same moment.
     */
    private IndexMarkView indexMarkView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_lawyer_letter_fragment, container, false);
        fragmentView = view;
        bitmapUtils = AiFaApplication.getBitmapUtils();
        
        ViewUtils.inject(this,fragmentView);
        initView();
        
        // Posts message 6 to the base class's handler instead of loading here; the request itself
        // is made in getData.
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    private void initView(){
        // Width and height are set in raw pixels, so they override the layout XML and are not
        // scaled by screen density.
        ViewGroup.LayoutParams layoutParams= viewpager.getLayoutParams();
        layoutParams.width = 383;
        layoutParams.height = 536;
        viewpager.setLayoutParams(layoutParams);
    }
    
    @Override
    public void getData() {
        super.getData();
        // The controller is built once and reused, but every getData call still sends a fresh
        // request.
        if(index_Controller == null){
            index_Controller = new URL_GET_LAWYER_LETTER_INDEX_Controller(this);
        }
        index_Controller.getLawyerLetterData(new BaseParam());
        
        UserBehaviorParam userBehaviorParam = new UserBehaviorParam();
        userBehaviorParam.setBehavior("lawyer_letter");
        requestData("URL_INSERT_USER_BEHAVIOR_LOG", userBehaviorParam, BaseResult.class, this, false, null);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        super.showUI(result);
        // A null result leaves the screen as it was; the cast assumes every non-null result here
        // is a LetterIndexResult.
        if(result != null){
            indexResult = (LetterIndexResult) result;
            initData(indexResult);
        }
    }

    private void initData(LetterIndexResult indexResult){
        pictureList = indexResult.getFocusPictureList();
        
        initPic(pictureList);
        // The same price fills two views, with a per-copy unit suffix here and with a currency
        // sign below; the base price is shown the same way for comparison.
        price.setText(TextViewUtil.formatDouble2Str(indexResult.getLawyer_letter_price(), 2)+"元/份");
        price_bottom.setText("¥"+TextViewUtil.formatDouble2Str(indexResult.getLawyer_letter_price(), 2));
        price_old.setText("¥"+TextViewUtil.formatDouble2Str(indexResult.getLawyer_letter_base_price(), 2));
        number.setText("已售"+indexResult.getSellTotal()+"份");
        content.setText(indexResult.getDescribe());
    }
    
    
    private void initPic(List<FocusPictureVO> pictureList){
        // The array length sets both the adapter's page count and the indicator's count, so an
        // empty list gives a pager with no pages.
        imageViewArrays= new ImageView[pictureList.size()];
        for (int i = 0;i < imageViewArrays.length;i++)
        {
            ImageView im= new ImageView(mContext);
            bitmapUtils.display(im, pictureList.get(i).getPic());
            imageViewArrays[i]= im;
        }
        indexMarkView = new IndexMarkView(mContext);
        indexMarkView.setPageLayoutIndexCount(imageViewArrays.length);
        index_pot_linea.addView(indexMarkView);
        viewpager.setAdapter(new myAdapter());
        viewpager.setCurrentItem(0);
        viewpager.setOnPageChangeListener(this);
    }
    
    /**
     * instantiateItem returns the page's view itself as its key, which is why isViewFromObject
     * compares by identity.
     */
    class myAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return imageViewArrays.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0==arg1;
        }

        /**
         * Removes the same instance that instantiateItem added for this position, so it can be
         * added again when the page scrolls back into range.
         */
        @Override  
        public void destroyItem(View container, int position, Object object) {  
            ((ViewPager) container).removeView(imageViewArrays[position]); 
        }  
        @Override  
        public Object instantiateItem(View container, int position) {  
              ((ViewPager) container).addView(imageViewArrays[position]);  
              return imageViewArrays[position];  
        }  
    }
    
    @OnClick(R.id.has_question)
    private void has_question(View view){
        MyDialog myDialog = new MyDialog(mContext) {
            @Override
            public void middleOnclick() {
                
            }
            
            @Override
            public void initData(TextView show_text, TextView ensure, TextView middleBt, TextView cancle) {
                show_text.setText(LawyerLetterFragment.this.getResources().getString(R.string.dialog_call_desc));
                ensure.setText("呼叫");
                cancle.setText("取消");
            }

            @Override
            public void ensureOnclick() {
                // ACTION_CALL dials at once instead of opening the dialer; Android allows this
                // only with the CALL_PHONE permission and otherwise throws SecurityException.
                Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));  
                LawyerLetterFragment.this.startActivity(intent);
            }

            @Override
            public void cancleOnclick() {
                
            }
        };
        myDialog.showDialog(true, 2);
    }
    
    @OnClick(R.id.buy_button)
    private void buy_button(View view){
        // No stored user info, or none inside it, counts as signed out and sends the user to
        // RegisterActivity.
        if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null){
            toOtherActivity(RegisterActivity.class, null);
        }else{
            // Until the index result arrives there is no price, so the tap is ignored.
            if(indexResult!=null){
                Bundle bundle = new Bundle();
                bundle.putDouble("letter_price", indexResult.getLawyer_letter_price());
                toOtherActivity(LawyerLetterInfoActivity.class, bundle);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        
    }

    @Override
    public void onPageSelected(int arg0) {
        // Pager position and indicator index share the same zero-based numbering.
        indexMarkView.setCurrentPageIndex(arg0);
    }
    
}
