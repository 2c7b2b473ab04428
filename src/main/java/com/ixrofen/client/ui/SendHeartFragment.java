/*
 * Lets the user choose an amount to send a lawyer as a gift, either by tapping one of seven preset
 * tiles or by typing a custom amount, and passes the choice to LawyerToSeekPayActivity for
 * payment. The host should call setLawyerID, and optionally setType and the id setters, before
 * getData runs. getData fills the tile labels and descriptions from the cached app settings and
 * requests the lawyer's details. showUI stores the returned lawyer, and submit does nothing until
 * then. The tile handlers and buttonState share selectedPrice and the highlight state, and a
 * RESULT_OK from the payment screen closes the host activity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.LovePriceVO;
import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_LAWYER_INFO_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class SendHeartFragment extends AiFabaseFragment {
	/**
	 * Each tile is a RelativeLayout with a check image, a price label and a description. desc1 to
	 * desc7 pair with the 2 to 500 tiles in order, and desc8 pairs with the custom-amount field.
	 * ViewUtils.inject in onCreateView binds all of them.
	 */
	@ViewInject(R.id.send_price_2)
	private RelativeLayout button2;
	@ViewInject(R.id.send_price_5)
	private RelativeLayout button5;
	@ViewInject(R.id.send_price_10)
	private RelativeLayout button10;
	@ViewInject(R.id.send_price_50)
	private RelativeLayout button50;
	@ViewInject(R.id.send_price_100)
	private RelativeLayout button100;
	@ViewInject(R.id.send_price_300)
	private RelativeLayout button300;
	@ViewInject(R.id.send_price_500)
	private RelativeLayout button500;
	@ViewInject(R.id.send_price_other)
	private EditText send_price_other;
	@ViewInject(R.id.desc1)
	private TextView desc1;
	@ViewInject(R.id.desc2)
	private TextView desc2;
	@ViewInject(R.id.desc3)
	private TextView desc3;
	@ViewInject(R.id.desc4)
	private TextView desc4;
	@ViewInject(R.id.desc5)
	private TextView desc5;
	@ViewInject(R.id.desc6)
	private TextView desc6;
	@ViewInject(R.id.desc7)
	private TextView desc7;
	@ViewInject(R.id.desc8)
	private TextView desc8;

	@ViewInject(R.id.img_2)
	private ImageView img_2;
	@ViewInject(R.id.img_5)
	private ImageView img_5;
	@ViewInject(R.id.img_10)
	private ImageView img_10;
	@ViewInject(R.id.img_50)
	private ImageView img_50;
	@ViewInject(R.id.img_100)
	private ImageView img_100;
	@ViewInject(R.id.img_300)
	private ImageView img_300;
	@ViewInject(R.id.img_500)
	private ImageView img_500;

	@ViewInject(R.id.text_2)
	private TextView text_2;
	@ViewInject(R.id.text_5)
	private TextView text_5;
	@ViewInject(R.id.text_10)
	private TextView text_10;
	@ViewInject(R.id.text_50)
	private TextView text_50;
	@ViewInject(R.id.text_100)
	private TextView text_100;
	@ViewInject(R.id.text_300)
	private TextView text_300;
	@ViewInject(R.id.text_500)
	private TextView text_500;

	@ViewInject(R.id.lawyer_name)
	private TextView lawyer_name;

	@ViewInject(R.id.content)
	private EditText content;

	@ViewInject(R.id.img_head)
	private RoundedCornerImageView lawyer_head;

	/**
	 * Amount used when the custom field is empty. The tile handlers set it by parsing their
	 * labels, and it is set to 0 when the custom field gains focus.
	 */
	private double selectedPrice;
	/**
	 * Stays -1 until setLawyerID is called; this is the id sent in the lawyer info request.
	 */
	private int sendLawyerID = -1;
	/**
	 * Lowest custom amount allowed by the app settings. -1 means no minimum was loaded, and submit
	 * then skips the check.
	 */
	private double min_love_price = -1;
	private BitmapUtils bitmapUtils;
	private URL_GET_LAWYER_INFO_Controller info_Controller;

	// 记录单前律师对象
	private LawyerVO lawyerVO;

	/**
	 * submit compares this with "freeConsul" and "noteConsul" to decide which extra ids go to the
	 * payment screen.
	 */
	private String type;
	// 免费咨询专用id
	private int solution_id;
	/**
	 * Like solution_id, this int defaults to 0 and is only sent when type is "freeConsul" and its
	 * value is not -1.
	 */
	private int question_id;

	// 记录备忘录咨询已付款用
	private int consult_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (bitmapUtils == null) {
			// The shared BitmapUtils is fetched once and reused to show the lawyer's avatar in
			// showUI.
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		}

		fragmentView = inflater.inflate(R.layout.aifa_sendheart_activity_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		// Focusing the custom field clears every tile and sets selectedPrice to 0. A tile picked
		// earlier is then not paid if the field is left empty; submit shows the choose-amount
		// toast instead.
		send_price_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					buttonState();
					selectedPrice = 0;
				}
			}
		});
		// The tile handlers make the field unfocusable, so a touch must restore focusability
		// before asking for focus. Returning false lets the EditText still handle the touch
		// itself, placing the cursor and opening the keyboard. desc8 is highlighted as the active
		// description.
		send_price_other.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				send_price_other.setFocusable(true);
				send_price_other.setFocusableInTouchMode(true);
				send_price_other.requestFocus();
				desc8.setTextColor(getResources().getColor(
						R.color.main_text_gray5));
				return false;
			}
		});

		return fragmentView;
	}

	/**
	 * Preselects the first tile, fills labels and descriptions from StaticConstant's app settings
	 * if they are loaded, then sends the lawyer info request. The preselection runs before the
	 * labels are refreshed, so its price is parsed from whatever text_2 shows at that moment, not
	 * from love_list.
	 */
	@Override
	public void getData() {
		super.getData();

		// 默认选中
		price2(button2);

		if (StaticConstant.getInstance().appSetResult != null) {
			AppSetResult appSetResult = StaticConstant.getInstance().appSetResult;
			min_love_price = appSetResult.getMin_love_price();

			// Indexes 0 to 6 are read, so love_list must hold at least seven entries or get
			// throws. Each label gets a one-character currency suffix that the tile handlers strip
			// again: "10" becomes "10元" and parses back to 10.0.
			List<String> love_list = appSetResult.getLove_list();
			text_2.setText(love_list.get(0) + "元");
			text_5.setText(love_list.get(1) + "元");
			text_10.setText(love_list.get(2) + "元");
			text_50.setText(love_list.get(3) + "元");
			text_100.setText(love_list.get(4) + "元");
			text_300.setText(love_list.get(5) + "元");
			text_500.setText(love_list.get(6) + "元");

			// new_love_list also needs at least seven entries, and entry i describes tile i in the
			// same order as love_list.
			List<LovePriceVO> lovePriceVOs = appSetResult.getNew_love_list();
			desc1.setText(lovePriceVOs.get(0).getDescribe());
			desc2.setText(lovePriceVOs.get(1).getDescribe());
			desc3.setText(lovePriceVOs.get(2).getDescribe());
			desc4.setText(lovePriceVOs.get(3).getDescribe());
			desc5.setText(lovePriceVOs.get(4).getDescribe());
			desc6.setText(lovePriceVOs.get(5).getDescribe());
			desc7.setText(lovePriceVOs.get(6).getDescribe());

		}

		// 获取律师信息
		if (info_Controller == null) {
			// Created once and reused on later getData calls.
			info_Controller = new URL_GET_LAWYER_INFO_Controller(this);
		}
		LawyerInfoParam lawyerInfoParam = new LawyerInfoParam();
		// Sends -1 if setLawyerID was not called first.
		lawyerInfoParam.setLawyer_id(sendLawyerID);
		info_Controller.getLawyerInfo(lawyerInfoParam);

	}

	/**
	 * Does nothing until showUI has stored the lawyer. Typed text overrides any tile; a
	 * non-numeric entry is rejected with a toast.
	 */
	@OnClick(R.id.submit)
	private void submit(View v) {

		if (lawyerVO != null) {
			String price_other = send_price_other.getText().toString();
			if (!StrUtil.isEmpty(price_other)) {
				try {
					selectedPrice = Double.parseDouble(price_other);
				} catch (NumberFormatException e) {
					showToast("请选择金额");
					return;
				}
				// With min_love_price 5, a typed 3 is refused with a toast naming the minimum. The
				// -1 value turns the check off.
				if (min_love_price != -1 && selectedPrice < min_love_price) {
					showToast("金额不能低于" + min_love_price + "元");
					return;
				}
			} else {
				// Reached only when the custom field is empty. selectedPrice then holds the last
				// tile's price, or 0 if the custom field took focus after that.
				if (selectedPrice <= 0) {
					showToast("请选择金额");
					return;
				}
			}
			Bundle bundle = new Bundle();
			bundle.putDouble("price", selectedPrice);

			// 处理免费咨询逻辑
			if (!StrUtil.isEmpty(type) && "freeConsul".equals(type)) {
				// 记录单前免费咨询id
				if (solution_id != -1) {
					// solution_id and question_id default to 0, so each is sent unless a setter
					// stored -1.
					bundle.putInt("solution_id", solution_id);
				}
				if (question_id != -1) {
					bundle.putInt("question_id", question_id);
				}
			}

			// 处理备忘录咨询逻辑
			if (!StrUtil.isEmpty(type) && "noteConsul".equals(type)) {
				if (consult_id != -1) {
					bundle.putInt("consult_id", consult_id);
				}
			}

			// Fixed values read by the payment screen, sent for every gift whatever the type.
			bundle.putInt("type", 2);
			bundle.putInt("order_info", 11);
			bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
			// 处理送心意内容
			bundle.putString("descript", "送心意");
			bundle.putString("lawyerRealName", lawyerVO.getReal_name());
			bundle.putString("userAvatar", lawyerVO.getAvatar());

			// A Bundle keeps only the last value for each key, so the lawyer's consult_id here
			// replaces any consult_id put above for the note case.
			bundle.putInt("consult_id", lawyerVO.getConsult_id());
			bundle.putInt("lawyer_id", lawyerVO.getUser_id());

			if (!StrUtil.isEmpty(content.getText().toString())) {
				bundle.putString("send_heart_content", content.getText()
						.toString());
			}

			Intent intent = new Intent(getActivity(),
					LawyerToSeekPayActivity.class);
			intent.putExtras(bundle);
			// onActivityResult matches request code 1.
			startActivityForResult(intent, 1);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
					R.anim.aifa_push_no_anim);
		}
	}

	/**
	 * Stores the lawyer, which lets submit proceed, and shows the avatar and a heading with the
	 * lawyer's real name. Results of any other type only go to the base class.
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		if (result != null && result instanceof LawyerInfoResult) {
			LawyerInfoResult lawyerInfoResult = (LawyerInfoResult) result;
			if (lawyerInfoResult != null) {

				lawyerVO = lawyerInfoResult.getLawyer();
				bitmapUtils.display(lawyer_head, lawyerInfoResult.getLawyer()
						.getAvatar());
				lawyer_name.setText("向"
						+ lawyerInfoResult.getLawyer().getReal_name()
						+ "律师送心意");

			}
		}
	}

	/**
	 * Each tile handler follows the same steps. It empties the custom field and makes it
	 * unfocusable, resets everything through buttonState, then highlights its own tile and
	 * description. Last, it parses its label without the final character: "2元" gives "2", so
	 * selectedPrice becomes 2.0. A label without a numeric prefix would throw
	 * NumberFormatException.
	 */
	@OnClick(R.id.send_price_2)
	private void price2(View v) {
		send_price_other.setText(null);
		// Making the field unfocusable takes its focus away, so buttonState hides the keyboard.
		// The touch listener makes the field focusable again.
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);

		buttonState();
		button2.setSelected(true);
		img_2.setVisibility(View.VISIBLE);
		text_2.setTextColor(getResources().getColor(R.color.black));
		desc1.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String string = text_2.getText().toString();
		selectedPrice = Double.parseDouble(string.substring(0,
				string.length() - 1));
	}

	/**
	 * Same steps as price2, for the second tile and desc2.
	 */
	@OnClick(R.id.send_price_5)
	private void price5(View v) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);

		buttonState();
		button5.setSelected(true);
		img_5.setVisibility(View.VISIBLE);
		text_5.setTextColor(getResources().getColor(R.color.black));
		desc2.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String string = text_5.getText().toString();
		selectedPrice = Double.parseDouble(string.substring(0,
				string.length() - 1));
	}

	@OnClick(R.id.send_price_10)
	private void price10(View v) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);

		buttonState();
		button10.setSelected(true);
		img_10.setVisibility(View.VISIBLE);

		text_10.setTextColor(getResources().getColor(R.color.black));
		desc3.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String string = text_10.getText().toString();
		selectedPrice = Double.parseDouble(string.substring(0,
				string.length() - 1));
	}

	/**
	 * Same steps as price2, for the fourth tile and desc4.
	 */
	@OnClick(R.id.send_price_50)
	private void price50(View v) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);

		buttonState();
		button50.setSelected(true);
		img_50.setVisibility(View.VISIBLE);

		text_50.setTextColor(getResources().getColor(R.color.black));
		desc4.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String string = text_50.getText().toString();
		selectedPrice = Double.parseDouble(string.substring(0,
				string.length() - 1));
	}

	@OnClick(R.id.send_price_100)
	private void price100(View v) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);

		buttonState();
		button100.setSelected(true);
		img_100.setVisibility(View.VISIBLE);

		text_100.setTextColor(getResources().getColor(R.color.black));
		desc5.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String string = text_100.getText().toString();
		selectedPrice = Double.parseDouble(string.substring(0,
				string.length() - 1));
	}

	@OnClick(R.id.send_price_300)
	private void price300(View v) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);

		buttonState();
		button300.setSelected(true);
		img_300.setVisibility(View.VISIBLE);

		text_300.setTextColor(getResources().getColor(R.color.black));
		desc6.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String string = text_300.getText().toString();
		selectedPrice = Double.parseDouble(string.substring(0,
				string.length() - 1));
	}

	/**
	 * Same steps as price2, for the last tile and desc7.
	 */
	@OnClick(R.id.send_price_500)
	private void price500(View v) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);
		buttonState();
		button500.setSelected(true);
		img_500.setVisibility(View.VISIBLE);

		text_500.setTextColor(getResources().getColor(R.color.black));
		desc7.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String string = text_500.getText().toString();
		selectedPrice = Double.parseDouble(string.substring(0,
				string.length() - 1));
	}

	/**
	 * Returns every tile and description to the unselected look; callers then highlight one item.
	 * The keyboard is hidden only when the custom field lacks focus. When the field's focus
	 * listener calls this, the field has focus, so the keyboard stays open for typing.
	 */
	private void buttonState() {
		// hide the soft keyboard when send_price_other has no focus
		if (send_price_other.isFocused()) {
		} else {
			InputMethodManager m = (InputMethodManager) getActivity()
					.getSystemService(getActivity().INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(send_price_other.getWindowToken(), 0);
		}

		button2.setSelected(false);
		img_2.setVisibility(View.INVISIBLE);
		text_2.setTextColor(getResources().getColor(R.color.gray_pressed));
		button5.setSelected(false);
		img_5.setVisibility(View.INVISIBLE);
		text_5.setTextColor(getResources().getColor(R.color.gray_pressed));
		button10.setSelected(false);
		img_10.setVisibility(View.INVISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.gray_pressed));
		button50.setSelected(false);
		img_50.setVisibility(View.INVISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.gray_pressed));
		button100.setSelected(false);
		img_100.setVisibility(View.INVISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.gray_pressed));
		button300.setSelected(false);
		img_300.setVisibility(View.INVISIBLE);
		text_300.setTextColor(getResources().getColor(R.color.gray_pressed));
		button500.setSelected(false);
		img_500.setVisibility(View.INVISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.gray_pressed));

		desc1.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc2.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc3.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc4.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc5.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc6.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc7.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc8.setTextColor(getResources().getColor(R.color.gray_pressed));
	}

	/**
	 * Call this before getData so the lawyer request uses this id.
	 */
	public void setLawyerID(int lawyerid) {
		sendLawyerID = lawyerid;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 from submit is handled. RESULT_OK from the payment screen closes the host
		// activity; any other result leaves the user on this screen.
		switch (requestCode) {
		case 1:
			if (resultCode == getActivity().RESULT_OK) {
				getActivity().finish();
			}
			break;
		}
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Sent only when type is "freeConsul" and the value is not -1.
	 */
	public void setsolutionId(int solution_id) {
		this.solution_id = solution_id;
	}

	public void setquestionId(int question_id) {
		this.question_id = question_id;
	}

	/**
	 * Put under consult_id for "noteConsul" before submit puts the lawyer's consult_id under the
	 * same key.
	 */
	public void setConsultId(int consult_id) {
		this.consult_id = consult_id;
	}

}
