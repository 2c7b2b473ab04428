/*
 * Shows up to eight case-type image tiles on a home page and sends each tap to a screen chosen by
 * the entry's type string. onCreateView inflates and injects the view once, keeps it in
 * fragmentView, and detaches it from any old parent before returning it again. initView sizes the
 * tiles and takes the entry list from AppData.home_second_caselist, or else from a JSON cache file
 * on storage. initData loads each tile's picture through the shared BitmapUtils and attaches a
 * listener to it. Several branches check for a logged-in user in StaticConstant and send guests to
 * RegisterActivity.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrofen.base.vo.index.RecommendCaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.HomePageBtVO;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class SecondHomeFragment extends AiFabaseFragment {
    /**
     * Taken from the application in onCreateView before initView runs, because initData needs it
     * to load each tile's picture.
     */
    private BitmapUtils bitmapUtils;
    @ViewInject(R.id.type1_hunyin)
    private ImageView type1_hunyin;
    @ViewInject(R.id.type2_jiaotong)
    private ImageView type2_jiaotong;
    @ViewInject(R.id.type3_jicheng)
    private ImageView type3_jicheng;
    @ViewInject(R.id.type4_xingshi)
    private ImageView type4_xingshi;
    @ViewInject(R.id.type5_laodong)
    private ImageView type5_laodong;
    @ViewInject(R.id.type6_xiaofei)
    private ImageView type6_xiaofei;
    @ViewInject(R.id.type7_fangwu)
    private ImageView type7_fangwu;
    @ViewInject(R.id.type8_zhaiquan)
    private ImageView type8_zhaiquan;
    /**
     * Filled in initView in a fixed order, so entry i of the case list always lands on the ith
     * tile.
     */
    private ArrayList<ImageView> imageViewList;
    private int[] defaultImages;
    /**
     * One LayoutParams object is read from the first tile and then set on every shown tile, so all
     * tiles share one size.
     */
    private ViewGroup.LayoutParams layoutParams;
    private int pageNum ;
    public SecondHomeFragment(){
        defaultImages = new int[8];
    }
    public SecondHomeFragment(int pageNum){
        this.pageNum = pageNum ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and injection run only on the first call; later calls reuse the cached view
        // with its tiles and listeners intact.
        if (fragmentView == null) {
            bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
            fragmentView = inflater.inflate(R.layout.fragment_first, container,
                    false);
            // Injection has to come before initView, which reads the injected ImageView fields.
            ViewUtils.inject(this, fragmentView);

            initView();
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    public void initView() {
        imageViewList = new ArrayList<>();
        imageViewList.add(type1_hunyin);
        imageViewList.add(type2_jiaotong);
        imageViewList.add(type3_jicheng);
        imageViewList.add(type4_xingshi);
        imageViewList.add(type5_laodong);
        imageViewList.add(type6_xiaofei);
        imageViewList.add(type7_fangwu);
        imageViewList.add(type8_zhaiquan);


        // This changes the first tile's own params in place, so that tile is resized even before
        // setLayoutParams is called on it.
        layoutParams = imageViewList.get(0).getLayoutParams();
        // The width is a fifth of diaplayWidth, which comes from the base class.
        layoutParams.width = diaplayWidth / 5;
        // The height is the width divided by a fixed ratio: on a display 1080 wide the width is
        // 216, and 216 / 1.2430555555555556 ≈ 173.77 becomes 173 after the int cast.
        layoutParams.height = (int) (layoutParams.width / 1.2430555555555556);


        // The in-memory list takes priority; the cache file is read only when that list is null.
        if (AppData.home_second_caselist != null) {
            initData(AppData.home_second_caselist);
        } else {

            String str = UtilFileManage.readSDData(AppData.cacheHomeBtPath, "second_page") ;
            HomePageBtVO vo = (HomePageBtVO) UtilGsonTransform.fromJson2Object(str, HomePageBtVO.class);
            // If the cached text does not parse into a HomePageBtVO, no tile gets a picture or a
            // listener.
            if(vo != null){
                initData(vo.getCaseTypeVOs());
            }
        }
    }

    private void initData(ArrayList<RecommendCaseTypeVO> caseTypeVOs) {

        // The loop indexes imageViewList by position, so entries beyond the eighth are not shown.
        for (int i = 0; i < Math.min(caseTypeVOs.size(), imageViewList.size()); i++) {

            bitmapUtils.display(imageViewList.get(i), caseTypeVOs.get(i)
                    .getPic());

            // Only tiles that have an entry are made visible here; tiles without one keep the
            // visibility their layout gives them.
            imageViewList.get(i).setVisibility(View.VISIBLE);
            imageViewList.get(i).setLayoutParams(layoutParams);
            // These values are copied into final locals so the anonymous listener holds this
            // entry's values rather than the loop counter.
            final int object_id = caseTypeVOs.get(i).getObject_id();
            final String title = caseTypeVOs.get(i).getTitle();
            final RecommendCaseTypeVO caseTypeVO = caseTypeVOs.get(i) ;
            imageViewList.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every tap is logged with the tile title before any navigation happens.
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_CLICK_SHORTUP, title);
                    String type = caseTypeVO.getType() ;
                    // The literal is placed first in each equals call, so a null or unknown type
                    // matches no branch and the tap is only logged.
                    if ("case".equals(type)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("case_type", object_id);
                        toOtherActivity(HomeThreeFounctionActivity.class, bundle);
                    } else if ("link".equals(type)) {

                        if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
                            //登陆跳转,需要追加3个参数
                            caseTypeVO.getTitle() ;
                            // Product, user id and device id are appended to the stored link
                            // address with "&", and the result goes to ShowH5Activity as the "url"
                            // extra.
                            String linkID = caseTypeVO.getLink_address() + "&product=" + AppData.PRODUCT +"&user_id="+StaticConstant.getUserInfoResult().getUserInfo().getUser_id() +"&imei="+AppUtil.getDeviceId(mContext);
                            Intent intent = new Intent(mContext, ShowH5Activity.class);
                            intent.putExtra("url", linkID);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
                        }else{
                            //未登录
                            toOtherActivity(RegisterActivity.class, null);
                            //登陆界面
                        }

                    } else if ("letter".equals(type)) {
                        toOtherActivity(LawyerLetterActivity.class,null);
                    } else if ("contract".equals(type)) {
                        toOtherActivity(LawWritActivity.class,null);
                    } else if ("meet".equals(type)) {
                        toOtherActivity(MeetLawyerListActivity.class,null);
                    } else if("secret".equals(type)){
                    	//判断是否登陆
                    	if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
                    		// When app settings are not loaded yet, the tap only calls getAppSet
                    		// and opens no screen.
                    		if(StaticConstant.appSetResult!=null){
                    			Bundle b = new Bundle() ;
                        		b.putString("type", "secret");
                        		toOtherActivity(FreeConsultationPublishActivity.class,b);
                    		}else{
                    			StaticConstant.getInstance().getAppSet();
                    		}
                    		
                    	}else{
                    		toOtherActivity(RegisterActivity.class,null);
                    	}
                    }else if("preservation".equals(type)){
                    	if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null){
                    		toOtherActivity(PreservationActivity.class,null);
                    	}else{
                    		toOtherActivity(RegisterActivity.class,null);
                    	}
                    }
                }
            });

        }

    }
}
