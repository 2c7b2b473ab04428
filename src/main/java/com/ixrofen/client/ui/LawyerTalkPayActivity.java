/*
 * Payment order screen that hosts LawyerTalkPayFragment. It gives the fragment a WeChat API handle
 * registered at creation, the "payModel" extra and the LawyerVO passed in the extras. Static flags
 * on LawyerTalkPayFragment decide when the screen closes itself: PAY_ALI_RESULT closes it on the
 * next start, and PAY_TO_CHAT or WEIXIN_PAY_TO_CHAT close it on the next pause.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LawyerTalkPayActivity extends AiFaBaseActivity {
    private LawyerTalkPayFragment talkPayFragment;
    private LawyerVO lawyerVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("支付订单");
        parseIntent();
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        
        String payModel = getIntent().getStringExtra("payModel");
        
        talkPayFragment =new LawyerTalkPayFragment(api,payModel);
        talkPayFragment.setLawyerVO(lawyerVO);
        setFragmentView(talkPayFragment);
    }
    
    private void parseIntent(){
        // Without extras, lawyerVO stays null and the fragment is given null.
        if(getIntent().getExtras()!=null){
            lawyerVO = (LawyerVO)getIntent().getExtras().getSerializable("LawyerVO");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is static and so shared by every instance; clearing it before finishing makes
        // it act only once.
        if(LawyerTalkPayFragment.PAY_ALI_RESULT){
            LawyerTalkPayFragment.PAY_ALI_RESULT = false;
            finish();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(LawyerTalkPayFragment.PAY_TO_CHAT){
            // Both PAY_ALI_RESULT and PAY_TO_CHAT are cleared here, so a later instance of this
            // screen does not close on its first pause.
            LawyerTalkPayFragment.PAY_ALI_RESULT = false;
            LawyerTalkPayFragment.PAY_TO_CHAT = false;
            finish();
        }
        if(LawyerTalkPayFragment.WEIXIN_PAY_TO_CHAT){
            LawyerTalkPayFragment.WEIXIN_PAY_TO_CHAT = false;
            finish();
        }
    }
    
    
}
