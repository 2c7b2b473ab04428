/*
 * Share panel: it reads a ShareData from the intent extra "data" and configures the shared
 * UMShareManager singleton for that content type. It then binds each platform row to a share call
 * on that manager. Configuration happens in onCreate before any row can be tapped, so a share
 * always uses what was set here. onActivityResult passes results from single-sign-on login to the
 * UMeng handler for the request code, which some platform shares need to complete authorization.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UMShareManager;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class ShareActivity extends AiFaBaseActivity {

    private RelativeLayout sina;
    private RelativeLayout weixin;
    private RelativeLayout pengyouquan;
    private RelativeLayout qqzone;
    private RelativeLayout qq;
    private RelativeLayout weixinshoucang;
    private RelativeLayout renren;
    private RelativeLayout douban;
    private RelativeLayout temp_rela;
    private TextView cancle;
    /**
     * Assigned only in onActivityResult.
     */
    private UMSocialService mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_popuwindow_layout);

        // The activity must be started with extras. A null Bundle fails here, and the "data" value
        // must be a ShareData.
        UMShareManager.ShareData shareData = (UMShareManager.ShareData) getIntent().getExtras().get("data");
        // When no data is passed, nothing is configured here, but the panel still opens.
        if (shareData != null) {
            // The lawyer type uses the lawyer fields rather than title and content.
            if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer) {
                UMShareManager.ShareData_Lawyer shareLawyerData = shareData.getLawyerData();
                UMShareManager.getInstance().configShareLawyerInfo(shareLawyerData.getLawyerName(), shareLawyerData.getLawyerBrief(),
                        shareLawyerData.getAvatar(), shareLawyerData.getLawyerId());
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_APP) {
                // The app type and the bid-platform type use preset initializers instead of a URL
                // built here.
                UMShareManager.getInstance().initShareApp();
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer_letter && StaticConstant.appSetResult != null) {
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null, shareData.getContent(), StaticConstant.appSetResult.getShare_letter_url() + "&product=" + AppData.PRODUCT);
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Law_Writ_All && StaticConstant.appSetResult != null) {
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null, shareData.getContent(), StaticConstant.appSetResult.getShare_contract_index_url() + "&product=" + AppData.PRODUCT);
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Law_Writ && StaticConstant.appSetResult != null) {
                // A URL is built from a configured base plus the item id. For example, with id 42
                // the URL is the share_contract_url value + "&contract_id=42&product=" + PRODUCT.
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null, shareData.getContent(), StaticConstant.appSetResult.getShare_contract_url() + "&contract_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Free_Consultation && StaticConstant.appSetResult != null) {
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null, shareData.getContent(), StaticConstant.appSetResult.getShare_question_url() + "&question_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_News && StaticConstant.appSetResult != null) {
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null, shareData.getContent(), StaticConstant.appSetResult.getShare_news_url() + "&news_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_BidPlatForm) {
                UMShareManager.getInstance().initShareBidPlatForm();
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Bid && StaticConstant.appSetResult != null) {
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null, shareData.getContent(), StaticConstant.appSetResult.getShare_bid_url() + "&bid_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            }
        }
        // initView must run before initData, because initData sets listeners on the views that
        // initView looks up.
        initView();
        initData();
    }

    private void initData() {
        // Tapping temp_rela or cancel only closes the panel.
        temp_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sina and QQZone leave the panel open after starting the share. The WeChat, timeline and
        // QQ rows close it right away.
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.Sina);
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChat);
                finish();
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChatTimeline);
                finish();
            }
        });
        qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQZone);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQ);
                finish();
            }
        });
        // These three rows have empty listeners, so a tap is consumed and does nothing.
        weixinshoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        renren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        douban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initView() {
        sina = (RelativeLayout) findViewById(R.id.sina);
        weixin = (RelativeLayout) findViewById(R.id.weixin);
        pengyouquan = (RelativeLayout) findViewById(R.id.pengyouquan);
        qqzone = (RelativeLayout) findViewById(R.id.qqzone);
        qq = (RelativeLayout) findViewById(R.id.qq);
        weixinshoucang = (RelativeLayout) findViewById(R.id.weixinshoucang);
        renren = (RelativeLayout) findViewById(R.id.renren);
        douban = (RelativeLayout) findViewById(R.id.douban);
        temp_rela = (RelativeLayout) findViewById(R.id.temp_rela);
        cancle = (TextView) findViewById(R.id.cancle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The service is looked up with the same descriptor each time a result arrives.
        // getSsoHandler returns null for request codes it does not handle, so unrelated results
        // are ignored.
        mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
