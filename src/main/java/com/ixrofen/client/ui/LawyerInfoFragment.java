/*
 * Shows one lawyer's profile page: avatar, name, level badge, firm, region, specialities,
 * counters, intro and the price of each paid service, and turns taps on those services into chat,
 * payment, booking or gift screens. A LawyerVO is handed in through setLawyerVO, then getData asks
 * the server for the full record once, and showUI replaces the local copy and fills the views
 * through initData and initVeiw. Each service fee follows the same code: -2 greys the entry and
 * its tap does nothing, -1 marks it free and opens a confirmation dialog, and any other value is a
 * price. Results for the consult-info request come back through show and are passed to
 * consulVOHandler, which opens the chat screen. A payment message set from outside is shown once
 * in a dialog on the next resume.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_CONSULT_INFO_Controller;
import com.ixrofen.client.controller.URL_GET_LAWYER_INFO_Controller;
import com.ixrofen.client.controller.URL_UPDATE_USER_FAVORITE_Controller;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.CollapsibleTextView;
import com.ixrofen.client.view.GradeView;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/*
 * 功	能：律师详情
 * 类	名：LawyerInfoFragment	        		
 */
public class LawyerInfoFragment extends AiFabaseFragment implements URL_UPDATE_USER_FAVORITE_Controller.UpdateFavoriteListener {

    /**
     * True once the server's lawyer record has been received in showUI; getData skips the request
     * while it is set, and setLawyerVO clears it so a newly assigned lawyer is fetched again.
     */
    private boolean hasgetdata;
    @ViewInject(R.id.iv_level)
    private ImageView iv_level;
    @ViewInject(R.id.lawyerinfo_jianjie)
    private CollapsibleTextView lawyerJianjie;// 简介

    /**
     * Starts as the value passed to setLawyerVO and is replaced by the server's copy in showUI;
     * most click handlers read it, and isLawyer expects it to be non-null.
     */
    private LawyerVO lawyerVO;
    /**
     * Host activity saved in onAttach; consulVOHandler uses it to start the chat screen.
     */
    private Activity activity;

    @ViewInject(R.id.lawyerinfo_iamge)
    private ImageView lawyerImage;// 律师头像
    @ViewInject(R.id.lawyerinfo_name)
    private TextView lawyerName;//姓名
    @ViewInject(R.id.lawyerinfo_room)
    private TextView lawyerRoom;// 律所
    @ViewInject(R.id.lawyerinfo_area)
    private TextView lawyerArea;// 地区
    @ViewInject(R.id.lawyerinfo_code)
    private GradeView gradeView;// 代码
    @ViewInject(R.id.lawyerinfo_age)
    private TextView lawyerAge;// 执业多少年
    @ViewInject(R.id.lawyerinfo_feat)
    private TextView lawyerFeat;// 特长
    @ViewInject(R.id.lawyerinfo_order_num)
    private TextView lawyerOrderNum;// 服务次数
    @ViewInject(R.id.lawyerinfo_evaluate)
    private TextView lawyerEvaluate;// 评价
    @ViewInject(R.id.lawyerinfo_guanzhu)
    private TextView lawyerGuanzhu;// 关注次数

    @ViewInject(R.id.image_consultation_note)
    private ImageView image_consultation_note;// 图文咨询的图片
    @ViewInject(R.id.text_consultation_note)
    private TextView text_consultation_note;// 图文咨询的文字
    @ViewInject(R.id.price_consultation_note)
    private TextView price_consultation_note;// 图文咨询的价格

    @ViewInject(R.id.image_consultation_phone)
    private ImageView image_consultation_phone;// 电话资讯的图片
    @ViewInject(R.id.text_consultation_phone)
    private TextView text_consultation_phone;// 电话资讯的文字
    @ViewInject(R.id.price_consultation_phone)
    private TextView price_consultation_phone;// 电话资讯的价格
    @ViewInject(R.id.phone_time)
    private TextView phone_time;// 时间分钟

    @ViewInject(R.id.image_appointment_lawyer)
    private ImageView image_appointment_lawyer;// 预约律师图片
    @ViewInject(R.id.text_appointment_lawyer)
    private TextView text_appointment_lawyer;// 预约律师文字
    @ViewInject(R.id.price_appointment_lawyer)
    private TextView price_appointment_lawyer;// 预约律师价格

    @ViewInject(R.id.image_pay_lawyer_cost)
    private ImageView image_pay_lawyer_cost;// 支付费用用的图片
    @ViewInject(R.id.text_pay_lawyer_cost)
    private TextView text_pay_lawyer_cost;// 支付费用文字

    @ViewInject(R.id.lawyerinfo_heart)
    private TextView lawyerinfo_heart;
    @ViewInject(R.id.lawyerinfo_jianjie)
    private TextView lawyerinfo_jianjie;
    /**
     * controller
     */
    private URL_GET_LAWYER_INFO_Controller info_Controller;
    private URL_UPDATE_USER_FAVORITE_Controller favorite_Controller;
    private URL_BALANCEPAY_Controller balancepay_Controller;
    /**
     * Created in getData; consultation_note calls it without a null check, so getData must have
     * run before the note entry can be tapped.
     */
    private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;// 获取律师收费详情的接口

    /**
     * Reference to this fragment, set in onCreate and used in initData to reach mContext.
     */
    private LawyerInfoFragment fragment;
    private String sign = "up";
    /**
     * Message shown in a dialog on the next onResume; onPause clears it so the same message
     * appears at most once.
     */
    private String payResultInfo;// 支付结果

    // 图片加载
    private BitmapUtils bitmapUtils;
    private LawyerBitmapLoadCallBack<ImageView> bitmapLoadCallBack;
    private MessageVO messageVO;
    @ViewInject(R.id.online)
    private TextView online_txt;// 标识是否在线
    private ViewGroup.LayoutParams jianjieParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_lawyerinfofragment_layout, container, false);
        // Binds every @ViewInject field and @OnClick method to the freshly inflated view, so it
        // has to come after inflate and before any view is touched.
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    /**
     * Applies the three fee codes to the note, phone and appointment entries, and does nothing
     * until a lawyer has been set.
     */
    private void initVeiw() {
        if (lawyerVO != null) {
            // 咨询
            if (lawyerVO.getNote_fee() == -2) {
                image_consultation_note.setBackgroundResource(R.drawable.consultation_note_free);
                text_consultation_note.setTextColor(getResources().getColor(R.color.separate_line));
            } else if (lawyerVO.getNote_fee() == -1) {
                price_consultation_note.setText(R.string.price_free);
            } else {
                // Any other value is printed as a price per use, e.g. a fee of 50 becomes "￥50/次".
                price_consultation_note.setText("￥" + lawyerVO.getNote_fee() + "/次");
            }
            // 电话
            if (lawyerVO.getVoice_fee() == -2) {
                image_consultation_phone.setBackgroundResource(R.drawable.consultation_phone_free);
                text_consultation_phone.setTextColor(getResources().getColor(R.color.separate_line));
            } else if (lawyerVO.getVoice_fee() == -1) {
                price_consultation_phone.setText(R.string.price_free);
            } else {
                // For a phone fee of 30 this prints "¥30/次" and adds the 15-minute note beside it;
                // the free and -2 cases leave the duration text as it is in the layout.
                price_consultation_phone.setText("¥" + lawyerVO.getVoice_fee() + "/次");
                phone_time.setText("(15分钟)");
            }

            // 预约
            if (lawyerVO.getMeet_fee() == -2) {
                image_appointment_lawyer.setBackgroundResource(R.drawable.appointment_lawyer_free);
                text_appointment_lawyer.setTextColor(getResources().getColor(R.color.separate_line));
            } else if (lawyerVO.getMeet_fee() == -1) {
                price_appointment_lawyer.setText(R.string.price_free);
            } else {
                price_appointment_lawyer.setText("￥" + lawyerVO.getMeet_fee() + "/次");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a non-empty payment message produces a dialog; the dialog uses the plain hint
        // layout with a single OK button that just closes it.
        if (!StrUtil.isEmpty(payResultInfo)) {
            AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_hint_layout);
            TextView show_text = (TextView) window.findViewById(R.id.show_text);
            Button ok = (Button) window.findViewById(R.id.ok);

            show_text.setText(payResultInfo);
            show_text.setGravity(Gravity.CENTER);

            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing here makes the payment dialog a one-shot: it returns only if setPayResult is
        // called again before the next resume.
        payResultInfo = "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData() {
        // Opening the page from a message marks that message's notification point through the
        // shared StaticConstant instance.
        if (messageVO != null) {
            StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
        }
        // The consult-info controller is created even when no lawyer is set, because the note
        // click handler relies on it existing.
        if (url_CONSULT_INFO_Controller == null) {
            url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(this);
        }

        if (lawyerVO != null) {
            // The lawyer request is sent only once per assigned lawyer; repeated calls to getData
            // after showUI has set hasgetdata do nothing here.
            if (!hasgetdata) {
                if (info_Controller == null) {
                    info_Controller = new URL_GET_LAWYER_INFO_Controller(this);
                }
                LawyerInfoParam infoParam = new LawyerInfoParam();
                infoParam.setLawyer_id(lawyerVO.getUser_id());
                info_Controller.getLawyerInfo(infoParam);
            }
        }

        super.getData();
    }

    /**
     * Assigning a lawyer resets hasgetdata, so the next getData call fetches this lawyer's full
     * record.
     */
    public void setLawyerVO(LawyerVO lawyerVO) {
        this.lawyerVO = lawyerVO;
        hasgetdata = false;
    }

    @Override
    public <T extends BaseResult> void show(T result, Object controller) {
        super.show(result, controller);

        ConsultInfoResult consultResult = (ConsultInfoResult) result;
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", consultResult);

        Message message = consulVOHandler.obtainMessage();
        message.what = 2;
        message.setData(bundle);

        consulVOHandler.sendMessage(message);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        // A non-null result marks the data as fetched, replaces lawyerVO with the server's record
        // and redraws both the profile and the fee entries.
        if (null != result) {
            showToast(result.getStatusCodeInfo());
            hasgetdata = true;
            LawyerInfoResult infoResult = (LawyerInfoResult) result;
            if (infoResult != null) {
                lawyerVO = infoResult.getLawyer();
                initData(lawyerVO);
                initVeiw();
            }
        }
        super.showUI(result);
    }

    /**
     * Fills the profile views from the given record; the image loader and its callback are taken
     * from the application once and reused on later calls.
     */
    private void initData(LawyerVO lawyerVO) {
        if (lawyerVO != null) {
            if (bitmapUtils == null) {
                bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
                bitmapLoadCallBack = new LawyerBitmapLoadCallBack<ImageView>(mContext);
            }
            bitmapUtils.display(lawyerImage, lawyerVO.getAvatar(), bitmapLoadCallBack);

            lawyerName.setText(lawyerVO.getReal_name() + "律师");

            // The badge drawable is found by name, e.g. level 3 looks up "ic_lawyertop_level3"; an
            // ID of 0 means no such drawable and the current badge is kept.
            String level = "ic_lawyertop_level" + lawyerVO.getLevel();
            int drawableID = AppUtil.getDrawableID(fragment.mContext, level);
            if (drawableID != 0) {
                iv_level.setImageResource(drawableID);
            }

            // Only after the server record has arrived does it call getTitleBar on the host, which
            // must be an AiFaBaseActivity for the cast to hold.
            if (hasgetdata) {
                ((AiFaBaseActivity) getActivity()).getTitleBar();
            }
            String age = lawyerVO.getPractice_date_str();
            lawyerAge.setText(age + "年");

            if (lawyerVO.getOnline() == 1) {
                online_txt.setVisibility(View.VISIBLE);
            } else {
                online_txt.setVisibility(View.GONE);
            }
            lawyerArea.setText(lawyerVO.getProvince() + " " + lawyerVO.getCity());
            lawyerRoom.setText(lawyerVO.getOrganization());
            // The text is cleared first so specialities from an earlier call are not appended
            // twice, then joined with "、", e.g. ["A","B","C"] becomes "A、B、C"; an empty or null
            // list leaves it blank.
            lawyerFeat.setText(null);
            if (lawyerVO.getSpecialityList() != null && lawyerVO.getSpecialityList().size() > 0) {
                for (int i = 0; i < lawyerVO.getSpecialityList().size(); i++) {
                    if (i != 0) {
                        lawyerFeat.append("、");
                    }
                    lawyerFeat.append(lawyerVO.getSpecialityList().get(i));
                }
            }

            // The four counters are shown as label plus count in brackets, e.g. a favorite_num of
            // 12 gives "关注(12)".
            lawyerGuanzhu.setText("关注(" + lawyerVO.getFavorite_num() + ")");
            lawyerOrderNum.setText("服务(" + lawyerVO.getOrder_num() + ")");
            lawyerEvaluate.setText("评价(" + lawyerVO.getEvaluate_num() + ")");
            lawyerinfo_heart.setText("送心意(" + lawyerVO.getLove_num() + ")");

            // The intro is converted with half2full before it is given to the collapsible text
            // view.
            String s = StrUtil.half2full(lawyerVO.getIntro());
            lawyerJianjie.setDesc(s);
            jianjieParams = lawyerJianjie.getLayoutParams();

        }
    }
    /**
     * 加关注
     */
    @OnClick(R.id.lawyerinfo_guanzhu)
    private void favorite(View v) {
        // Sends a follow request of type 0 for this lawyer; the controller is created lazily with
        // this fragment as its listener, and the reply arrives in onCallBack(BaseResult).
        if (lawyerVO != null) {
            UserFavoriteParam favoriteParam = new UserFavoriteParam();
            favoriteParam.setLawyer_id(lawyerVO.getUser_id());
            favoriteParam.setType(0);
            if (favorite_Controller == null) {
                favorite_Controller = new URL_UPDATE_USER_FAVORITE_Controller(this);
                favorite_Controller.setFavoriteListener(this);
            }
            favorite_Controller.updateFavorite(favoriteParam);
        }
    }

    /**
     * Returns false and shows a toast when lawyer_type is 1, so every service handler stops for
     * such a lawyer; it reads lawyerVO directly, so a lawyer must be set.
     */
    private boolean isLawyer() {
        if (lawyerVO.getLawyer_type() == 1) {
            showToast("律师尚未通过认证");
            return false;
        }
        return true;
    }

    /**
     * 跳转到送心意
     */
    @OnClick(R.id.lawyerinfo_heart)
    private void send_love(View v) {

        // Opens the gift screen with the lawyer's user ID and a type of "freeConsul".
        if (lawyerVO != null) {
            if (isLawyer()) {// 是律师
                Bundle bundle = new Bundle();
                bundle.putInt("lawyerID", lawyerVO.getUser_id());
                bundle.putString("type", "freeConsul");
                toOtherActivity(SendHeartActivity.class, bundle);
            }
        }
    }

    @Override
    public void onCallBack(BaseResult baseResult) {
        if (baseResult != null) {
            if (!StrUtil.isEmpty(baseResult.getStatusCodeInfo())) {
                showToast(baseResult.getStatusCodeInfo());
            }
            if (baseResult.getStatusCode().equals("success")) {
                lawyerVO.setFavorite_num(lawyerVO.getFavorite_num() + 1);
                lawyerGuanzhu.setText("关注：" + lawyerVO.getFavorite_num());
            }
        }
    }

    /**
     * 查看评价
     */
    @OnClick(R.id.lawyerinfo_evaluate)
    private void evaluate(View v) {
        // Opens the review list for this lawyer, keyed by user ID.
        Bundle bundle = new Bundle();
        bundle.putInt("lawyerID", lawyerVO.getUser_id());
        toOtherActivity(LawyerInfoEvaluateListActivity.class, bundle);
    }

    /**
     * 图文咨询
     */
    @OnClick(R.id.consultation_note_linearlayout)
    private void consultation_note(View v) {
        // With a note fee other than -2, an open consultation (consult_invalid_status 1) fetches
        // its details so the chat can resume, a fee of -1 asks to confirm a free consult, and any
        // price opens the payment screen.
        if (isLawyer()) {// 是律师
            if (lawyerVO.getNote_fee() == -2) {// 图文咨询
                // 不需要处理
            } else {
                if (lawyerVO.getConsult_invalid_status() == 1) {// 律师在对话状态
                    ConsultInfoParam consultInfoParam = new ConsultInfoParam();
                    consultInfoParam.setConsult_id(lawyerVO.getConsult_id());
                    // The reply comes back through show, which passes it to consulVOHandler to
                    // open the chat.
                    url_CONSULT_INFO_Controller.getLawyerConsult(consultInfoParam);
                } else {
                    if (lawyerVO.getNote_fee() == -1) {// 免费
                        freeShowDialog(1);
                    } else {// 正常咨询流程走
                        Bundle bundle = new Bundle();
                        bundle.putDouble("price", lawyerVO.getNote_fee());
                        bundle.putInt("type", 2);
                        bundle.putInt("order_info", 1);
                        bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
                        bundle.putString("descript", "图文咨询服务费");
                        bundle.putString("lawyerRealName", lawyerVO.getReal_name());
                        bundle.putString("userAvatar", lawyerVO.getAvatar());
                        bundle.putInt("consult_id", lawyerVO.getConsult_id());
                        bundle.putInt("lawyer_id", lawyerVO.getUser_id());
                        Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
                        intent.putExtras(bundle);
                        // Request code 1 is the one onActivityResult checks to store the new
                        // consult ID after payment.
                        startActivityForResult(intent, 1);
                        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                    }
                }
            }
        }

        // The statistics event is recorded whenever a lawyer is set, even when isLawyer stopped
        // the flow above.
        if (lawyerVO != null) {// 图文咨询
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_IMG_CONSULT, lawyerVO.getReal_name());
        }
    }

    /**
     * 电话咨询
     */
    @OnClick(R.id.consultation_phone_linearlayout)
    private void consultation_phone_linearlayout(View v) {
        // Phone consultation has no open-consult branch: a fee of -1 asks to confirm the free
        // call, and a price opens the payment screen with type 5 and order_info 2 without waiting
        // for a result.
        if (isLawyer()) {// 是律师
            if (lawyerVO.getVoice_fee() == -2) {// 电话咨询
                // 不需要处理
            } else {
                if (lawyerVO.getVoice_fee() == -1) {// 免费
                    freeShowDialog(2);
                } else {// 正常咨询流程走
                    Bundle bundle = new Bundle();
                    bundle.putDouble("price", lawyerVO.getVoice_fee());
                    bundle.putInt("type", 5);
                    bundle.putInt("order_info", 2);
                    bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
                    bundle.putString("descript", "电话咨询服务费");
                    bundle.putString("lawyerRealName", lawyerVO.getReal_name());
                    bundle.putInt("lawyer_id", lawyerVO.getUser_id());
                    toOtherActivity(LawyerToSeekPayActivity.class, bundle);
                }
            }
        }

        if (lawyerVO != null) {// 电话咨询
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_PHONE_CONSULT, lawyerVO.getReal_name());
        }
    }

    /**
     * 预约律师
     */
    @OnClick(R.id.appointment_lawyer_linearlayout)
    private void appointment_lawyer_linearlayout(View v) {
        if (isLawyer()) {// 是律师
            // Any appointment fee other than -2, including -1, opens the booking screen with the
            // whole lawyer record.
            if (lawyerVO.getMeet_fee() == -2) {// 预约律师
                // 不需要处理
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("lawyerVO", lawyerVO);
                toOtherActivity(YuYueLawyerActivity.class, bundle);
            }
        }

        if (lawyerVO != null) {// 预约律师
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_APPOINT_CONSULT, lawyerVO.getReal_name());
        }
    }

    /**
     * 支付费用
     */
    @OnClick(R.id.pay_lawyer_cost_linearlayout)
    private void pay_lawyer_cost_linearlayout(View v) {
        // Opens the case-fee payment screen with order_info 9; it has no fee code to check, only
        // the certification check.
        if (isLawyer()) {// 是律师
            Bundle bundle = new Bundle();
            bundle.putInt("order_info", 9);
            bundle.putInt("user_id", lawyerVO.getUser_id());
            toOtherActivity(PayLawyerCaseActivity.class, bundle);
        }

        if (lawyerVO != null) {// 支付费用
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_LAWYER_FEE, lawyerVO.getReal_name());
        }
    }

    /**
     * The listener overload that also carries a lawyer ID has no effect on this page.
     */
    @Override
    public void onCallBack(BaseResult baseResult, int lawyerid) {

    }

    /**
     * Runs on the main thread: message 1 shows the "error" string from its bundle as a long toast,
     * and message 2 opens the chat for the consultation sent by show.
     */
    private Handler consulVOHandler = new Handler() {
        public void handleMessage(Message msg) {
            String error = "";
            ConsultVO consultVO = null;// 返回的咨询vo
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:// 错误信息
                    if (bundle != null && bundle.getString("error") != null) {
                        error = bundle.getString("error");
                        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:// 咨询详情的返回结果
                    if (bundle != null) {
                        // The consultation record from the result is passed on to the chat screen
                        // under "consultVO", along with the lawyer's name, avatar and consult ID.
                        ConsultInfoResult result = (ConsultInfoResult) bundle.getSerializable("result");
                        consultVO = result.getConsultInfo();
                        // Nothing is started if the fragment has no saved host activity.
                        if (activity != null) {// 进入咨询聊天界面
                            Intent intent = new Intent(activity, AiFaChatActivity.class);
                            intent.putExtra("userName", lawyerVO.getReal_name());// 用户（显示姓名）
                            intent.putExtra("userAvatar", lawyerVO.getAvatar());// 用户头像
                            // The chat user ID is the lawyer's user ID with the "aifa" prefix,
                            // e.g. 42 becomes "aifa42".
                            intent.putExtra("user_id", "aifa" + lawyerVO.getUser_id());// 用户(用于环信，采用user_id)
                            intent.putExtra("consult_id", lawyerVO.getConsult_id());// 该用户的coursult_id
                            intent.putExtra("from", "lawyerinfo_note");
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("consultVO", consultVO);
                            intent.putExtras(bundle2);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                        }
                    }
                    break;
            }
        }
    };

    // 免费时要弹出的弹窗
    private void freeShowDialog(final int dialogType) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        Button ok = (Button) window.findViewById(R.id.ok);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        ok.setText("是");
        cancle.setText("否");
        if (dialogType == 1) {// 图文咨询
            show_text.setText(R.string.lawyer_service_free_note);
        } else if (dialogType == 2) {// 电话咨询
            show_text.setText(R.string.lawyer_service_free_phone);
        }

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Confirming a free note consult places a zero-price order with order_info 1 and
                // opens the chat at once, without waiting for the order reply.
                if (dialogType == 1) {// 图文咨询
                    ThirdPayParam thirdPayParam = new ThirdPayParam();
                    thirdPayParam.setPrice(0);
                    thirdPayParam.setLaywer_id(lawyerVO.getUser_id());
                    thirdPayParam.setOrder_info(1);
                    if (balancepay_Controller == null) {
                        balancepay_Controller = new URL_BALANCEPAY_Controller(LawyerInfoFragment.this);
                    }
                    balancepay_Controller.getBalanceOrder(thirdPayParam);
                    Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
                    intent.putExtra("userName", lawyerVO.getReal_name());// 用户（显示姓名）
                    intent.putExtra("userAvatar", lawyerVO.getAvatar());// 用户头像
                    intent.putExtra("user_id", "aifa" + lawyerVO.getUser_id());// 用户(用于环信，采用user_id)
                    intent.putExtra("consult_id", lawyerVO.getConsult_id());// 该用户的coursult_id
                    intent.putExtra("from", "lawyerinfo_note");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                } else if (dialogType == 2) {// 电话咨询
                    ThirdPayParam thirdPayParam = new ThirdPayParam();
                    thirdPayParam.setPrice(0);
                    thirdPayParam.setOrder_info(2);
                    thirdPayParam.setLaywer_id(lawyerVO.getUser_id());
                    if (balancepay_Controller == null) {
                        balancepay_Controller = new URL_BALANCEPAY_Controller(LawyerInfoFragment.this);
                    }
                    balancepay_Controller.getBalanceOrder(thirdPayParam);
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void appointment(BaseResult result) {
        if ("success".equals(result.getStatusCode()))// 预约成功了
        {

        }
    }

    /**
     * 设置支付结果
     *
     * @param payResultInfo
     *            支付结果
     */
    public void setPayResult(String payResultInfo) {
        this.payResultInfo = payResultInfo;
    }

    /**
     * 分享律师详情页
     */
    public void share() {
        if (lawyerVO != null) {
            Intent intent = new Intent(getActivity(), ShareActivity.class);

            UMShareManager.ShareData shareData = new UMShareManager.ShareData();
            shareData.setShareType(UMShareManager.ShareType.ShareType_Lawyer);

            UMShareManager.ShareData_Lawyer shareDataLawyer = new UMShareManager.ShareData_Lawyer();
            shareDataLawyer.setAvatar(lawyerVO.getAvatar());
            shareDataLawyer.setLawyerBrief(lawyerVO.getIntro());
            shareDataLawyer.setLawyerId(lawyerVO.getUser_id());
            shareDataLawyer.setLawyerName(lawyerVO.getReal_name());

            shareData.setLawyerData(shareDataLawyer);

            Bundle bundle = new Bundle();
            bundle.putSerializable("data", shareData);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the payment screen started by the note consult with request code 1 and a
        // successful result.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                // A missing "return_consult_id" key gives -1, which is then stored as the consult
                // ID.
                int return_consult_id = data.getExtras().getInt("return_consult_id", -1);

                // 设置发出去的consult_id，并且立即进入与律师端的咨询
                lawyerVO.setConsult_id(return_consult_id);
            }

            // Marking the consultation as open makes the next tap on the note entry fetch the
            // consultation and go straight to chat instead of paying again.
            lawyerVO.setConsult_invalid_status(1);// 表示进入咨询界面
        }
    }

    /**
     * When set before getData runs, the message's notification point is updated on the next data
     * load.
     */
    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }
}
