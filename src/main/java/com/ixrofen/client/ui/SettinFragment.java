/*
 * Settings screen: it labels the account button and shows or hides the recommended-apps row from
 * the login state and the app settings held in StaticConstant. The annotated click handlers, bound
 * by ViewUtils.inject, open other screens or start a logout through a lazily built controller. The
 * logout result comes back through showUI, which clears the session and closes the screen.
 * Separate helpers build forced and optional update dialogs from a VersionVO, plus a dialog saying
 * the app is up to date.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_LOGIN_OUT_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SettinFragment extends AiFabaseFragment {
    @ViewInject(R.id.recommend_app)
    private LinearLayout recommend_app;
    @ViewInject(R.id.main_mine_logout)
    private Button main_mine_logout;

    // 登出
    private URL_USER_LOGIN_OUT_Controller url_USER_LOGIN_OUT_Controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shouldClear = false;
        // A fresh view is inflated on every call, so the button label and row visibility are
        // recomputed each time the screen is shown.
        fragmentView = inflater.inflate(R.layout.aifa_settingfragment_layout, container, false);
        ViewUtils.inject(this, fragmentView);

        // A non-null user info is treated as logged in.
        if (StaticConstant.getUserInfoResult() != null) {
            main_mine_logout.setText("退出账号");
        } else {
            main_mine_logout.setText("登录/注册");
        }
        // The recommended-apps row is visible only when the switch is exactly 1. It stays hidden
        // when app settings have not loaded.
        if (StaticConstant.appSetResult != null) {
            if (StaticConstant.appSetResult.getRecommend_app_switch() == 1) {
                recommend_app.setVisibility(View.VISIBLE);
            } else {
                recommend_app.setVisibility(View.GONE);
            }
        } else {
            recommend_app.setVisibility(View.GONE);
        }
        return fragmentView;
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        // This is the result callback for requests made with this fragment, and the only request
        // made here is the logout. It does not inspect the result, so it always logs out locally
        // and closes the screen.
        StaticConstant.getInstance().logout();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 支付管理
     */
    @OnClick(R.id.rl_manager)
    private void pay_manager(View v) {
        // A guest is sent to registration instead of payment management.
        if (StaticConstant.getUserInfoResult() != null) {
            toOtherActivity(PayManagerActivity.class, null);
        } else {
            toOtherActivity(RegisterActivity.class, null);
        }
    }

    /**
     * 常见问题
     */
    @OnClick(R.id.CJ_QUESTION)
    private void toQuestionScreen(View v) {
        // The FAQ page opens only when a non-empty URL is configured, but the stat event below is
        // recorded either way. The product is appended with "&", so the configured URL must
        // already contain a query string.
        if (StaticConstant.appSetResult != null && !StrUtil.isEmpty(StaticConstant.appSetResult.getFaq_url())) {
            Bundle bundle = new Bundle();
            bundle.putString("url", StaticConstant.appSetResult.getFaq_url() + "&product=" + AppData.PRODUCT);
            bundle.putString("title", "常见问题");
            bundle.putString("type", "almostFAQ");
            toOtherActivity(ShowH5Activity.class, bundle);
        }
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_FAQ, null);
    }

    /**
     * 推荐应用
     */
    @OnClick(R.id.recommend_app)
    private void recommendApp(View v) {
        toOtherActivity(RecommendAppActivity.class, null);
    }

    /**
     * 意見反馈
     */
    @OnClick(R.id.YJ_FEEDBACK)
    private void toFeedbackScreen(View v) {
        toOtherActivity(FeedbackActivity.class, null);
    }

    /**
     * 关于爱发
     */
    @OnClick(R.id.WM_ABOUT)
    private void toAboutScreen(View v) {
        toOtherActivity(AboutAiFaActivity.class, null);
    }

    /**
     * 退出账号，未登录时转到登录/注册
     */
    @OnClick(R.id.main_mine_logout)
    private void main_mine_logout(View v) {
        if (StaticConstant.getUserInfoResult() != null) {
            // The controller is created on first use and reused for later taps.
            if (url_USER_LOGIN_OUT_Controller == null) {
                url_USER_LOGIN_OUT_Controller = new URL_USER_LOGIN_OUT_Controller(this);
            }
            url_USER_LOGIN_OUT_Controller.loginOut(new BaseParam());
        } else {
            // A guest is sent to registration, and the settings screen closes.
            toOtherActivity(RegisterActivity.class, null);
            getActivity().finish();
        }
    }

    /**
     * Does nothing when versionInfo is null. When getMust() is 1, it shows a single-button dialog
     * that cannot be closed by touching outside. Any other value shows the optional dialog.
     */
    public void versionUpdate1(final VersionVO versionInfo) {
        if (versionInfo != null) {
            if (versionInfo.getMust() == 1) {
                final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                // show() runs before setContentView because an AlertDialog installs its own layout
                // when first shown, which would replace a layout set earlier.
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_hint_layout);
                TextView show_text = (TextView) window.findViewById(R.id.show_text);
                Button ok = (Button) window.findViewById(R.id.ok);
                show_text.setText(versionInfo.getContent());
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Opens the version URL with ACTION_VIEW, so the system picks an app such
                        // as a browser to handle it.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(versionInfo.getVersion_url());
                        intent.setData(content_url);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            } else {
                showDialogUpdateVersion(versionInfo);
            }
        }
    }

    private void showDialogUpdateVersion(final VersionVO versionInfo) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_upgrade);
        // The title id is resolved from a different R class than the other views in this layout.
        TextView title = (TextView) window.findViewById(com.example.aifa_vo.R.id.title);
        TextView content = (TextView) window.findViewById(R.id.content);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);
        Button wait = (Button) window.findViewById(R.id.wait);
        ok.setText("立即更新");
        // "Don't remind again" and "Later" both only dismiss the dialog; nothing is saved.
        cancle.setText("不在提示");
        title.setText(versionInfo.getTitle());
        content.setText(versionInfo.getContent());
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(versionInfo.getVersion_url());
                intent.setData(content_url);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        wait.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * One-button hint saying the installed version is already current. OK only dismisses it.
     */
    private void showDialogNoUpdate() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_hint_layout);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        Button ok = (Button) window.findViewById(R.id.ok);
        show_text.setText("当前已是最新版本");
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
