/*
 * Shows one lawyer's profile and lets the user pick one of four services (meeting, note
 * consultation, phone consultation, case fee payment) and submit it. A LawyerVO is handed in
 * through setLawyerVO. getData then asks the lawyer-info controller for the full record, and
 * showUI fills the profile and price rows from the reply. The four select buttons act as one
 * exclusive choice whose state decides what submit does, and fee values of -2 and -1 switch a
 * service into its greyed-out or free form. Consult-info replies arrive in show and go through
 * consulVOHandler, which opens the chat screen.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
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
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_CONSULT_INFO_Controller;
import com.ixrofen.client.controller.URL_GET_LAWYER_INFO_Controller;
import com.ixrofen.client.controller.URL_UPDATE_USER_FAVORITE_Controller;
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

/**
 * Also receives favorite-update results through onCallBack, because it registers itself on the
 * favorite controller the first time the favorite row is tapped.
 */
public class MeetLawyerInfoFragment extends AiFabaseFragment implements
		URL_UPDATE_USER_FAVORITE_Controller.UpdateFavoriteListener {

	@ViewInject(R.id.lawyerinfo_iamge)
	private ImageView lawyerImage;

	@ViewInject(R.id.lawyerinfo_name)
	private TextView lawyerName;

	@ViewInject(R.id.lawyerinfo_code)
	private GradeView gradeView;

	@ViewInject(R.id.lawyerinfo_age)
	private TextView lawyerAge;

	@ViewInject(R.id.lawyerinfo_area)
	private TextView lawyerArea;

	@ViewInject(R.id.lawyerinfo_room)
	private TextView lawyerRoom;

	@ViewInject(R.id.lawyerinfo_feat)
	private TextView lawyerFeat;

	@ViewInject(R.id.lawyerinfo_guanzhu)
	private TextView lawyerGuanzhu;

	@ViewInject(R.id.lawyerinfo_order_num)
	private TextView lawyerOrderNum;

	@ViewInject(R.id.lawyerinfo_evaluate)
	private TextView lawyerEvaluate;

	@ViewInject(R.id.image_consultation_note)
	private ImageView image_consultation_note;

	@ViewInject(R.id.text_consultation_note)
	private TextView text_consultation_note;

	@ViewInject(R.id.price_consultation_note)
	private TextView price_consultation_note;

	@ViewInject(R.id.image_consultation_phone)
	private ImageView image_consultation_phone;

	@ViewInject(R.id.text_consultation_phone)
	private TextView text_consultation_phone;

	@ViewInject(R.id.price_consultation_phone)
	private TextView price_consultation_phone;

	@ViewInject(R.id.image_appointment_lawyer)
	private ImageView image_appointment_lawyer;

	@ViewInject(R.id.text_appointment_lawyer)
	private TextView text_appointment_lawyer;

	@ViewInject(R.id.price_appointment_lawyer)
	private TextView price_appointment_lawyer;

	@ViewInject(R.id.image_pay_lawyer_cost)
	private ImageView image_pay_lawyer_cost;

	@ViewInject(R.id.text_pay_lawyer_cost)
	private TextView text_pay_lawyer_cost;

	@ViewInject(R.id.lawyerinfo_jianjie)
	private TextView lawyerinfo_jianjie;

	@ViewInject(R.id.lawyerinfo_heart)
	private TextView lawyerinfo_heart;

	@ViewInject(R.id.phone_time)
	private TextView phone_time;

	@ViewInject(R.id.submit)
	private Button submitBt;

	@ViewInject(R.id.scrollView)
	private ScrollView scrollView;

	/**
	 * These four buttons form an exclusive choice: every click handler sets exactly one of them
	 * selected, and submit acts on the selected one.
	 */
	@ViewInject(R.id.meet_select)
	private ImageButton meet_select;
	@ViewInject(R.id.note_select)
	private ImageButton note_select;
	@ViewInject(R.id.phone_select)
	private ImageButton phone_select;
	@ViewInject(R.id.pay_select)
	private ImageButton pay_select;
	/**
	 * Bound to the same view id as lawyerinfo_jianjie above, but typed as the collapsible view so
	 * the intro text can be set through setDesc.
	 */
	@ViewInject(R.id.lawyerinfo_jianjie)
	private CollapsibleTextView lawyerJianjie;

	@ViewInject(R.id.more_select)
	private LinearLayout more_select;

	@ViewInject(R.id.hint_linear)
	private LinearLayout hint_linear;

	@ViewInject(R.id.image_gengduo)
	private ImageView image_gengduo;

	private String sign = "up";

	private BitmapUtils bitmapUtils;
	/**
	 * The lawyer being shown. showUI replaces it with the fetched full record, and every submit
	 * path reads it, so those paths expect it to be set.
	 */
	private LawyerVO lawyerVO;

	/**
	 * False after setLawyerVO and true once a lawyer-info reply has been shown. getData requests
	 * the full record only while it is false, so each new lawyer is fetched once.
	 */
	private boolean hasgetdata;

	private ViewGroup.LayoutParams jianjieParams;

	private URL_UPDATE_USER_FAVORITE_Controller favorite_Controller;

	/**
	 * Created in getData and used by noteService to reload an existing consultation, so getData
	 * must run before a note submit.
	 */
	private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
	private URL_GET_LAWYER_INFO_Controller info_Controller;

	private URL_BALANCEPAY_Controller balancepay_Controller;

	private LawyerBitmapLoadCallBack bitmapLoadCallBack;

	/**
	 * Reference to this fragment for the anonymous click listener in freeShowDialog, where this
	 * would mean the listener instead.
	 */
	private MeetLawyerInfoFragment fragment;

	/**
	 * Kept from onAttach so consulVOHandler can start the chat screen, after checking that it is
	 * not null.
	 */
	private Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = this;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are injected before the click listeners are attached, since initOnClick
		// dereferences the injected buttons.
		fragmentView = inflater.inflate(
				R.layout.aifa_meetlawyerinfofragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessage(6);

		initOnClick();
		return fragmentView;
	}

	private void initOnClick() {

		// Each of the four listeners clears the other three buttons and relabels submit, so
		// exactly one choice stays selected. selectService repeats the same rules for taps on the
		// service rows.
		meet_select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pay_select.setSelected(false);
				meet_select.setSelected(true);
				note_select.setSelected(false);
				phone_select.setSelected(false);
				submitBt.setText("立即预约");

			}
		});
		note_select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pay_select.setSelected(false);
				meet_select.setSelected(false);
				note_select.setSelected(true);
				phone_select.setSelected(false);
				submitBt.setText("立即咨询");

			}
		});
		phone_select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pay_select.setSelected(false);
				meet_select.setSelected(false);
				note_select.setSelected(false);
				phone_select.setSelected(true);
				submitBt.setText("立即咨询");
			}
		});

		pay_select.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pay_select.setSelected(true);
				meet_select.setSelected(false);
				note_select.setSelected(false);
				phone_select.setSelected(false);
				submitBt.setText("立即支付");

			}
		});

	}

	/**
	 * Styles the three priced service rows from the fee fields. A fee of -2 greys the row's label
	 * and swaps its icon, -1 shows the free-price string, and any other value is printed between ¥
	 * and the per-time suffix. The payment row has no fee and is not touched here.
	 */
	private void initVeiw() {
		if (lawyerVO != null) {
			// 图文咨询
			if (lawyerVO.getNote_fee() == -2) {
				image_consultation_note
						.setBackgroundResource(R.drawable.consultation_note_free);
				text_consultation_note.setTextColor(getResources().getColor(
						R.color.separate_line));
			} else if (lawyerVO.getNote_fee() == -1) {
				price_consultation_note.setText(R.string.price_free);
			} else {
				price_consultation_note.setText("¥" + lawyerVO.getNote_fee()
						+ "/次");
			}
			// 电话咨询
			if (lawyerVO.getVoice_fee() == -2) {
				image_consultation_phone
						.setBackgroundResource(R.drawable.consultation_phone_free);
				text_consultation_phone.setTextColor(getResources().getColor(
						R.color.separate_line));
			} else if (lawyerVO.getVoice_fee() == -1) {
				price_consultation_phone.setText(R.string.price_free);
			} else {
				price_consultation_phone.setText("¥" + lawyerVO.getVoice_fee()
						+ "/次");
				// The duration note is set only for a paid phone fee; the free and -2 cases leave
				// it as laid out.
				phone_time.setText("(15分钟)");
			}
			// 见面咨询
			if (lawyerVO.getMeet_fee() == -2) {
				image_appointment_lawyer
						.setBackgroundResource(R.drawable.appointment_lawyer_free);
				text_appointment_lawyer.setTextColor(getResources().getColor(
						R.color.separate_line));
			} else if (lawyerVO.getMeet_fee() == -1) {
				price_appointment_lawyer.setText(R.string.price_free);
			} else {
				price_appointment_lawyer.setText("¥" + lawyerVO.getMeet_fee()
						+ "/次");

			}
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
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
	 * Meeting is selected by default each time data is loaded. The full lawyer record is requested
	 * only when a lawyer has been set and not yet fetched, and the reply is expected back in
	 * showUI.
	 */
	@Override
	public void getData() {
		meet_select.setSelected(true);
		if (url_CONSULT_INFO_Controller == null) {
			url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(this);
		}
		if (lawyerVO != null) {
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
	 * Resetting the flag makes the next getData request fresh details for this lawyer.
	 */
	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
		hasgetdata = false;
	}

	/**
	 * The cast assumes every result delivered here is a ConsultInfoResult. The result is
	 * serialized into a message with what = 2, so the chat screen is started from consulVOHandler.
	 */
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

	/**
	 * Casts the reply to LawyerInfoResult, replaces lawyerVO with the returned lawyer, and redraws
	 * both the profile and the price rows. Setting hasgetdata stops getData from requesting the
	 * record again.
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			this.showToast(result.getStatusCodeInfo());
			hasgetdata = true;
			LawyerInfoResult info_result = (LawyerInfoResult) result;
			if (info_result != null) {
				lawyerVO = info_result.getLawyer();
				initData(lawyerVO);
				initVeiw();
			}
		}
		super.showUI(result);
	}

	/**
	 * Fills the profile header from the field this.lawyerVO, which showUI has just set to the same
	 * object as the parameter. The bitmap helper and its callback are fetched once and then
	 * reused.
	 */
	private void initData(LawyerVO lawyerVO) {
		if (lawyerVO != null) {
			if (bitmapUtils == null) {
				bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
				bitmapLoadCallBack = new LawyerBitmapLoadCallBack(mContext);
			}
			bitmapUtils.display(lawyerImage, this.lawyerVO.getAvatar(),
					bitmapLoadCallBack);
			lawyerName.setText(this.lawyerVO.getReal_name() + "律师");
			gradeView.setCode(this.lawyerVO.getEvaluate());
			if (hasgetdata) {
				((AiFaBaseActivity) getActivity()).getTitleBar();
			}
			String age = this.lawyerVO.getPractice_date_str();
			lawyerAge.setText(age + "年");

			lawyerArea.setText(this.lawyerVO.getProvince() + " "
					+ this.lawyerVO.getCity());
			lawyerRoom.setText(this.lawyerVO.getOrganization());
			// Cleared first so repeated calls do not keep appending. Specialities are joined with
			// 、, so a list of A, B, C becomes A、B、C; a null or empty list leaves the text empty.
			lawyerFeat.setText(null);
			if (this.lawyerVO.getSpecialityList() != null) {
				if (this.lawyerVO.getSpecialityList().size() > 0) {
					int count = this.lawyerVO.getSpecialityList().size();
					for (int i = 0; i < count; i++) {
						if (i != 0) {
							lawyerFeat.append("、");
						}
						lawyerFeat.append(this.lawyerVO.getSpecialityList()
								.get(i));
					}
				}
			}

			lawyerGuanzhu.setText("关注(" + this.lawyerVO.getFavorite_num() + ")");
			lawyerOrderNum.setText("服务(" + this.lawyerVO.getOrder_num() + ")");
			lawyerEvaluate.setText("评价(" + this.lawyerVO.getEvaluate_num()
					+ ")");
			lawyerinfo_heart.setText("送心意(" + this.lawyerVO.getLove_num() + ")");
			lawyerJianjie.setDesc(this.lawyerVO.getIntro());
			jianjieParams = lawyerJianjie.getLayoutParams();

		}
	}

	/**
	 * Reveals the hint section and hides the more button, then scrolls to the bottom through the
	 * handler with message 3. That way the scroll runs after this click returns, once the newly
	 * shown section can be laid out.
	 */
	@OnClick(R.id.more_select)
	private void moreSelect(View v) {
		hint_linear.setVisibility(View.VISIBLE);
		more_select.setVisibility(View.GONE);
		consulVOHandler.sendEmptyMessage(3);

	}

	/**
	 * Dispatches on the selected choice, checked in the order meeting, note, phone, pay. With none
	 * selected, nothing happens.
	 */
	@OnClick(R.id.submit)
	private void submit(View v) {
		if (meet_select.isSelected()) {
			meetService();

		} else if (note_select.isSelected()) {
			noteService();

		} else if (phone_select.isSelected()) {
			phoneService();
		} else if (pay_select.isSelected()) {
			payLawyer();
		}
	}

	/**
	 * Opens the case payment screen for this lawyer and records a statistics event with the
	 * lawyer's name.
	 */
	private void payLawyer() {
		Bundle bundle = new Bundle();
		bundle.putInt("order_info", 9);// 案件代理费
		bundle.putInt("user_id", lawyerVO.getUser_id());
		toOtherActivity(PayLawyerCaseActivity.class, bundle);
		if (lawyerVO != null) {

			UtilUMStat.eventStat(mContext,
					UtilUMStat.EventType.EVENT_PAY_LAWYER_FEE,
					lawyerVO.getReal_name());
		}
	}

	/**
	 * A voice fee of -2 does nothing except log the statistics event. A fee of -1 asks the user to
	 * confirm the free phone consultation (dialog type 2). Any other fee opens the payment screen
	 * with that price, type 5 and order_info 2. The event is logged whichever branch runs.
	 */
	private void phoneService() {
		if (lawyerVO.getVoice_fee() != -2) {
			if (lawyerVO.getVoice_fee() == -1) {

				freeShowDialog(2);

			} else {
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

		if (lawyerVO != null) {

			UtilUMStat.eventStat(mContext,
					UtilUMStat.EventType.EVENT_PAY_PHONE_CONSULT,
					lawyerVO.getReal_name());
		}
	}

	/**
	 * Skipped when the note fee is -2. With consult_invalid_status 1, the existing consultation is
	 * fetched by its id and the chat opens from show. Otherwise a fee of -1 leads to free dialog
	 * type 1, and a priced fee opens payment for a result with request code 1, which
	 * onActivityResult handles.
	 */
	private void noteService() {
		if (lawyerVO.getNote_fee() != -2) {
			if (lawyerVO.getConsult_invalid_status() == 1) {
				ConsultInfoParam consultInfoParam = new ConsultInfoParam();
				consultInfoParam.setConsult_id(lawyerVO.getConsult_id());
				url_CONSULT_INFO_Controller.getLawyerConsult(consultInfoParam);
			} else {
				if (lawyerVO.getNote_fee() == -1) {
					freeShowDialog(1);
				} else {
					// 图文咨询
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
					Intent intent = new Intent(getActivity(),
							LawyerToSeekPayActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
					getActivity()
							.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				}
			}
		}

		if (lawyerVO != null) {

			UtilUMStat.eventStat(mContext,
					UtilUMStat.EventType.EVENT_PAY_IMG_CONSULT,
					lawyerVO.getReal_name());
		}
	}

	/**
	 * Any meet fee other than -2 opens the booking screen with the whole LawyerVO serialized; the
	 * statistics event is logged either way.
	 */
	private void meetService() {
		if (lawyerVO.getMeet_fee() != -2) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("lawyerVO", lawyerVO);
			toOtherActivity(YuYueLawyerActivity.class, bundle);
		}

		if (lawyerVO != null) {

			UtilUMStat.eventStat(mContext,
					UtilUMStat.EventType.EVENT_PAY_APPOINT_CONSULT,
					lawyerVO.getReal_name());
		}

	}

	/**
	 * Sends a favorite update of type 0 for this lawyer. The controller is made once and reports
	 * back through onCallBack.
	 */
	@OnClick(R.id.lawyer_favorite_linear)
	private void favorite(View v) {
		if (lawyerVO != null) {
			UserFavoriteParam favoriteParam = new UserFavoriteParam();
			favoriteParam.setLawyer_id(lawyerVO.getUser_id());

			favoriteParam.setType(0);

			if (favorite_Controller == null) {
				favorite_Controller = new URL_UPDATE_USER_FAVORITE_Controller(
						this);
				favorite_Controller.setFavoriteListener(this);
			}
			favorite_Controller.updateFavorite(favoriteParam);
		}
	}

	@OnClick(R.id.lawyerinfo_send_heart)
	private void send_love(View v) {
		if (lawyerVO != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("lawyerID", lawyerVO.getUser_id());
			bundle.putString("type", "freeConsul");
			toOtherActivity(SendHeartActivity.class, bundle);
		}
	}

	/**
	 * Any non-empty status text is toasted first. On a success status the local favorite count is
	 * raised by one and the label redrawn, so 12 becomes 13, without refetching the lawyer.
	 */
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
	 * Opens this lawyer's evaluation list, keyed by user id.
	 */
	@OnClick(R.id.lawyer_evaluate_linear)
	private void evaluate(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("lawyerID", lawyerVO.getUser_id());
		toOtherActivity(LawyerInfoEvaluateListActivity.class, bundle);
	}

	@OnClick(R.id.consultation_note_linearlayout)
	private void consultation_note(View v) {
		selectService(v);
	}

	@OnClick(R.id.consultation_phone_linearlayout)
	private void consultation_phone_linearlayout(View v) {
		selectService(v);
	}

	@OnClick(R.id.appointment_lawyer_linearlayout)
	private void appointment_lawyer_linearlayout(View v) {
		selectService(v);
	}

	@OnClick(R.id.pay_lawyer_cost_linearlayout)
	private void pay_lawyer_cost_linearlayout(View v) {
		selectService(v);
	}

	/**
	 * Maps a tap on a service row to the same exclusive selection the select buttons make; other
	 * ids are ignored.
	 */
	private void selectService(View v) {
		switch (v.getId()) {
		case R.id.consultation_note_linearlayout:
			pay_select.setSelected(false);
			meet_select.setSelected(false);
			note_select.setSelected(true);
			phone_select.setSelected(false);
			submitBt.setText("立即咨询");
			break;
		case R.id.consultation_phone_linearlayout:
			pay_select.setSelected(false);
			meet_select.setSelected(false);
			note_select.setSelected(false);
			phone_select.setSelected(true);
			submitBt.setText("立即咨询");
			break;
		case R.id.appointment_lawyer_linearlayout:
			pay_select.setSelected(false);
			meet_select.setSelected(true);
			note_select.setSelected(false);
			phone_select.setSelected(false);
			submitBt.setText("立即预约");
			break;
		case R.id.pay_lawyer_cost_linearlayout:
			pay_select.setSelected(true);
			meet_select.setSelected(false);
			note_select.setSelected(false);
			phone_select.setSelected(false);
			submitBt.setText("立即支付");
			break;

		default:
			break;
		}
	}

	@Override
	public void onCallBack(BaseResult baseResult, int lawyerid) {

	}

	/**
	 * 免费弹窗
	 */
	private void freeShowDialog(final int i) {
		// i is 1 for a note consultation and 2 for a phone one; any other value shows the dialog
		// with its default text, and yes only closes it. show() is called before setContentView so
		// the dialog's window exists when its content is replaced.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button ok = (Button) window.findViewById(R.id.ok);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		ok.setText("是");
		cancle.setText("否");

		if (i == 1) {
			show_text.setText(R.string.lawyer_service_free_note);

		} else if (i == 2) {
			show_text.setText(R.string.lawyer_service_free_phone);
		}
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (i == 1) {
					// Places a zero-price order with order_info 1, then opens the chat at once
					// without waiting for the order reply. The chat user id is aifa followed by
					// the lawyer id, so id 42 gives aifa42.
					ThirdPayParam thirdPayParam = new ThirdPayParam();
					thirdPayParam.setPrice(0);
					thirdPayParam.setLaywer_id(lawyerVO.getUser_id());
					thirdPayParam.setOrder_info(1);
					if (balancepay_Controller == null) {
						balancepay_Controller = new URL_BALANCEPAY_Controller(
								fragment);
					}
					balancepay_Controller.getBalanceOrder(thirdPayParam);
					Intent intent = new Intent(getActivity(),
							AiFaChatActivity.class);
					intent.putExtra("userName", lawyerVO.getReal_name());
					intent.putExtra("userAvatar", lawyerVO.getAvatar());
					intent.putExtra("user_id", "aifa"
							+ lawyerVO.getUser_id());
					intent.putExtra("consult_id", lawyerVO.getConsult_id());
					intent.putExtra("from", "lawyerinfo_note");
					startActivity(intent);
					getActivity()
							.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				} else if (i == 2) {
					// The phone case only places the zero-price order with order_info 2; no screen
					// is opened here.
					ThirdPayParam thirdPayParam = new ThirdPayParam();
					thirdPayParam.setPrice(0);
					thirdPayParam.setOrder_info(2);
					thirdPayParam.setLaywer_id(lawyerVO.getUser_id());
					if (balancepay_Controller == null) {
						balancepay_Controller = new URL_BALANCEPAY_Controller(
								fragment);
					}
					balancepay_Controller.getBalanceOrder(thirdPayParam);
				}
			}
		});
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Packs the lawyer's avatar, intro, id and name into a lawyer-type share payload and passes
	 * it, serialized under the key data, to ShareActivity. Nothing happens when no lawyer is set.
	 */
	public void share() {
		if (lawyerVO != null) {
			Intent intent = new Intent(getActivity(), ShareActivity.class);
			UMShareManager.ShareData shareData = new UMShareManager.ShareData();
			shareData
					.setShareType(UMShareManager.ShareType.ShareType_Lawyer);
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

	/**
	 * Message codes: 1 toasts an error string from the bundle, 2 opens the chat with the
	 * consultation passed from show, and 3 scrolls the page to the bottom for moreSelect.
	 */
	private Handler consulVOHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case 1:
				if (bundle != null) {
					if (bundle.getString("error") != null) {
						String error = bundle.getString("error");
						Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;

			case 2:
				if (bundle != null) {
					ConsultInfoResult result = (ConsultInfoResult) bundle
							.getSerializable("result");
					// The consultation is passed on as consultVO alongside the same chat extras
					// that freeShowDialog uses.
					ConsultVO consultVO = result.getConsultInfo();
					// Uses the activity kept in onAttach; if it is null, the message is dropped.
					if (activity != null) {
						Intent intent = new Intent(activity,
								AiFaChatActivity.class);
						intent.putExtra("userName", lawyerVO.getReal_name());
						intent.putExtra("userAvatar", lawyerVO.getAvatar());
						intent.putExtra("user_id",
								"aifa" + lawyerVO.getUser_id());
						intent.putExtra("consult_id",
								lawyerVO.getConsult_id());
						intent.putExtra("from", "lawyerinfo_note");
						Bundle bundle2 = new Bundle();
						bundle2.putSerializable("consultVO", consultVO);
						intent.putExtras(bundle2);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
					}
				}

				break;
			case 3:
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Handles the note payment screen started with request code 1. On success it stores the
	 * returned consult id, or -1 when the extra is missing, and sets consult_invalid_status to 1.
	 * The next note submit then reloads that consultation instead of paying again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == getActivity().RESULT_OK) {
				if (data.getExtras() != null) {
					int return_consult_id = data.getExtras().getInt(
							"return_consult_id", -1);
					lawyerVO.setConsult_id(return_consult_id);
				}
				lawyerVO.setConsult_invalid_status(1);
			}
		}
	}

}
