/*
 * Shows the detail of one contract document and drives its purchase, download and opening. The
 * contract id is set through setID, getData sends it to the server, and showUI stores the returned
 * ContractResult and fills a picture pager, related-contract tags, prices and the buy button
 * label. The buy button either goes to registration, to a payment screen whose result marks the
 * contract as bought, to a file download, or to an open dialog. Download progress comes back
 * through the handler, which updates the label, the progress bar and the public downLoading flag
 * that the hosting activity reads. The stored file is named from the contract name plus the
 * extension of the decrypted path.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractInfoParam;
import com.ixrofen.base.vo.contract.ContractResult;
import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_CONTRACT_INFO_Controller;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.MyIntent;
import com.ixrofen.client.utils.UtilDownload;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.FlowTagLayout;
import com.ixrofen.client.view.IndexMarkView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.ShowPicDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.List;

public class LawWritDetailFragment extends AiFabaseFragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Holds the page indicator view that initPic creates.
	 */
	@ViewInject(R.id.index_pot_linea)
	private LinearLayout index_pot_linea;
	private IndexMarkView indexMarkView;

	/**
	 * One view per picture URL, built in initPic; the pager adapter hands out these same
	 * instances, so the array must be filled before the adapter is set.
	 */
	private ImageView[] imageViewArrays;// 图片数组
	@ViewInject(R.id.viewpager)
	private ViewPager viewpager;
	@ViewInject(R.id.desc)
	private TextView desc;
	@ViewInject(R.id.price)
	private TextView price;
	@ViewInject(R.id.number)
	private TextView number;
	@ViewInject(R.id.price_old)
	private TextView price_old;
	@ViewInject(R.id.buy_button)
	private TextView buy_button;
	@ViewInject(R.id.price_bottom)
	private TextView price_bottom;
	@ViewInject(R.id.content)
	private TextView content;

	@ViewInject(R.id.progressBar)
	private ProgressBar progressBar;

	@ViewInject(R.id.flow_tag)
	private FlowTagLayout flow_tag;
	private URL_GET_CONTRACT_INFO_Controller controller;

	private BitmapUtils bitmapUtils;
	/**
	 * Contract id sent to the server; stays 0 if setID is never called.
	 */
	private int id;

	/**
	 * Related contracts. A tag's position in this list is also the id given to its TextView, which
	 * onClick uses to find the tapped entry.
	 */
	private List<ContractVO> tagList;
	// 下载utils
	public UtilDownload utilDownload;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ViewUtils.inject must follow the inflate, because the annotated fields are looked up
		// inside fragmentView, and initView needs the injected pager.
		fragmentView = inflater.inflate(
				R.layout.activity_law_writ_info_fragment, container, false);
		bitmapUtils = AiFaApplication.getBitmapUtils();
		ViewUtils.inject(this, fragmentView);
		initView();
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	private void initView() {
		// Replaces the pager's layout params with a fixed size of 383 by 536 pixels, the unit
		// these LayoutParams take.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(383,
				536);
		viewpager.setLayoutParams(params);
	}

	@Override
	public void getData() {
		super.getData();
		// The controller is created on the first call and reused. Its reply arrives in showUI.
		if (controller == null) {
			controller = new URL_GET_CONTRACT_INFO_Controller(this);
		}
		ContractInfoParam param = new ContractInfoParam();
		param.setContract_id(id);
		controller.getContractInfo(param);
	}

	/**
	 * Stays null until the first non-null result; toBuy and the activity's share click check for
	 * null before using it.
	 */
	public ContractResult contractResult;

	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		if (result != null) {
			// The cast assumes the contract-info controller delivers a ContractResult; a null
			// result leaves earlier data untouched.
			contractResult = (ContractResult) result;
			initData(contractResult);
		}
	}

	private void initData(ContractResult contractResult) {
		pictureList = contractResult.getContract().getImage_list();
		initPic(pictureList);
		tagList = contractResult.getOtherContractList();
		initTag(tagList);
		desc.setText(contractResult.getContract().getContract_name());
		// For a price of 9.9 this shows "9.9元/份", and price_bottom shows "¥9.9".
		price.setText(contractResult.getContract().getPrice() + "元/份");
		price_bottom
				.setText("¥" + contractResult.getContract().getPrice() + "");
		price_old.setText("¥" + contractResult.getContract().getBase_price()
				+ "");
		number.setText("已售" + contractResult.getContract().getSell_num() + "份");
		content.setText(contractResult.getContract().getIntro());
		// is_buy 1 shows "下载" when the file is not yet stored and "打开" when it is; 0 shows "购买";
		// any other value leaves the label as it was.
		if (contractResult.getContract().getIs_buy() == 1) {
			// 下载
			if (idDownload()) {
				buy_button.setText("下载");
			} else {
				buy_button.setText("打开");
			}
		} else if (contractResult.getContract().getIs_buy() == 0) {
			buy_button.setText("购买");
		}

	}

	private void initTag(final List<ContractVO> tagList) {
		for (int i = 0; i < tagList.size(); i++) {
			TextView textView = makeTextView();
			textView.setText(tagList.get(i).getContract_name());
			// The index becomes the view id, which is how onClick maps a tap back to tagList.
			textView.setId(i);
			textView.setOnClickListener(this);
			flow_tag.addView(textView);
		}
	}

	private TextView makeTextView() {
		TextView textView = new TextView(mContext);
		textView.setBackgroundResource(R.drawable.cir_biankuang);
		textView.setTextColor(getResources().getColor(R.color.main_text_gray6));
		// Padding is 13dp left and right and 5dp top and bottom, converted to pixels for this
		// screen.
		textView.setPadding(UtilPixelTransfrom.dip2px(mContext, 13),
				UtilPixelTransfrom.dip2px(mContext, 5),
				UtilPixelTransfrom.dip2px(mContext, 13),
				UtilPixelTransfrom.dip2px(mContext, 5));
		textView.setGravity(Gravity.CENTER);

		return textView;
	}

	/**
	 * Each picture gets its own view that opens a full-size dialog for its URL. The indicator is
	 * given the same page count as the pager. An empty list gives zero pages.
	 */
	private void initPic(final List<String> pictureList) {
		imageViewArrays = new ImageView[pictureList.size()];
		for (int i = 0; i < imageViewArrays.length; i++) {
			ImageView im = new ImageView(mContext);
			bitmapUtils.display(im, pictureList.get(i));
			if (pictureList != null && pictureList.size() > 0) {
				// Captures this iteration's URL in a final local so the listener shows the right
				// picture.
				final String string = pictureList.get(i);
				im.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 if (pictureList != null && pictureList.size() > 0) {
						 // One ShowPicDialog is created on the first tap and shared by all
						 // pictures.
						 if (picDialog == null) {
						 picDialog = new ShowPicDialog(mContext,
						 diaplayWidth);
						 }
						 picDialog.showDialog(true, string);
						 }
						
					}
				});
			}
			imageViewArrays[i] = im;

		}
		// 将点点加入到ViewGroup中
		indexMarkView = new IndexMarkView(mContext);
		indexMarkView.setPageLayoutIndexCount(imageViewArrays.length);
		index_pot_linea.addView(indexMarkView);
		viewpager.setAdapter(new myAdapter());
		viewpager.setCurrentItem(0);
		viewpager.setOnPageChangeListener(this);
	}

	private ShowPicDialog picDialog;
	private List<String> pictureList;

	/**
	 * Pages are the prebuilt views, so instantiateItem returns the view itself and
	 * isViewFromObject can compare by identity.
	 */
	class myAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViewArrays.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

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

	@OnClick(R.id.buy_button)
	private void buy_button(View v) {
		// A logged-in user proceeds to purchase or download; anyone else is sent to
		// RegisterActivity.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			// 购买
			toBuy();
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
	}

	/**
	 * 购买
	 */
	private void toBuy() {
		if (contractResult != null
				&& contractResult.getContract().getIs_buy() == 0) {
			Bundle bundle = new Bundle();
			bundle.putDouble("price", contractResult.getContract().getPrice());
			bundle.putString("descript", contractResult.getContract()
					.getContract_name());
			bundle.putInt("order_info", 12);
			bundle.putInt("type", 6);
			bundle.putInt("contract_id", contractResult.getContract()
					.getContract_id());
			Intent intent = new Intent(getActivity(),
					LawyerToSeekPayActivity.class);
			intent.putExtras(bundle);
			// Request code 1 is what onActivityResult checks for to mark the contract as bought.
			startActivityForResult(intent, 1);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
					R.anim.aifa_push_no_anim);

		} else if (contractResult != null
				&& contractResult.getContract().getIs_buy() == 1) {
			// 下载
			if (idDownload()) {
				if (AppUtil.isExistSDCard()) {
					progressBar.setProgressDrawable(getResources().getDrawable(
							R.drawable.progress_selector));
					// Tag taps are disabled during the download; every end state in the handler
					// enables them again.
					flow_tag.setEnabled(false);
					utilDownload = new UtilDownload();
					// Set before the download starts so that the hosting activity's back handling
					// sees it at once.
					downLoading = true;
					String urlStr = CryptoUitl.decrypt(contractResult.getContract().getPath());

					String extensions = getExtensions();
					// The file name is the contract name plus the extension, which is the same
					// name idDownload and openDocument look for.
					utilDownload.downLoadToFile(urlStr,
							AppData.path_legal_instruments,
							contractResult.getContract().getContract_name()
									+ extensions, handler);
				} else {
					showToast("没有检测到SD卡");
				}
			} else {
				openDocument();
			}
		}
	}

	/**
	 * 获取文件拓展名
	 * 
	 * @return
	 */
	private String getExtensions() {
		String[] parts = CryptoUitl.decrypt(contractResult.getContract().getPath()).split("/");
		int nposition = parts[parts.length - 1].indexOf(".");
		return parts[parts.length - 1].substring(nposition);
	}

	/**
	 * 判断当前文件是否已下载
	 * 
	 * @return
	 */
	private Boolean idDownload() {

		String extensions = getExtensions();
		File file = new File(AppData.path_legal_instruments, contractResult
				.getContract().getContract_name() + extensions);
		if (file.exists())
			return false;
		else
			return true;
	}

	/**
	 * 显示打开文件dialog
	 */
	private void openDocument() {
		MyDialog myDialog = new MyDialog(mContext) {

			@Override
			public void middleOnclick() {

			}

			@Override
			public void initData(TextView show_text, TextView ensure,
					TextView middleBt, TextView cancle) {
				show_text.setText("若需要通过电脑打开，请通过第三方软件发送至电脑。");
				ensure.setText("知道了");
			}

			@Override
			public void ensureOnclick() {
				String extensions = getExtensions();
				Intent intent = MyIntent.getWordFileIntent(AppData.path_legal_instruments
						+ contractResult.getContract().getContract_name()
						+ extensions);
				startActivity(intent);
			}

			@Override
			public void cancleOnclick() {

			}
		};
		myDialog.showDialog(false, 1);
	}

	/**
	 * Public so that the hosting activity can check it on back.
	 */
	public Boolean downLoading = false;
	/**
	 * Receives UtilDownload's messages. The default constructor binds the handler to the thread
	 * that creates the fragment, so the view updates here run on that thread's looper.
	 */
	Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // 下载失败

				showToast("下载失败");
				downLoading = false;
				// Failure and cancel both reset the label to "下载" so that a tap retries. Only
				// success switches it to "打开".
				buy_button.setText("下载");
				flow_tag.setEnabled(true);
				progressBar.setProgressDrawable(getResources().getDrawable(
						R.drawable.cir_button_bg_blue));
				break;
			case -1:
				// 取消下载
				showToast("下载已取消");
				downLoading = false;
				buy_button.setText("下载");
				flow_tag.setEnabled(true);
				progressBar.setProgressDrawable(getResources().getDrawable(
						R.drawable.cir_button_bg_blue));
				break;
			case 1: // 下载完成
				showToast("下载成功");
				downLoading = false;
				buy_button.setText("打开");
				flow_tag.setEnabled(true);
				progressBar.setProgressDrawable(getResources().getDrawable(
						R.drawable.cir_button_bg_blue));
				break;

			case 2: // 更新进度

				// arg1 carries the percentage; 42 shows "42%" and sets the bar to 42.
				int bili = msg.arg1;
				buy_button.setText(bili + "%");
				progressBar.setProgress(bili);

				break;
			}
		};
	};

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the indicator in step with the pager.
		indexMarkView.setCurrentPageIndex(position);
	}

	/**
	 * Must be called before getData runs, or the request uses id 0.
	 */
	public void setID(int id) {
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		// Finds the tag whose index equals the tapped view's id. A tag for the contract already
		// shown does nothing; any other opens a new detail screen with the "id" and "name" extras
		// that parseIntent reads.
		for (int i = 0; i < tagList.size(); i++) {
			if (i == v.getId()) {
				if (tagList.get(i).getContract_id() != contractResult.getContract().getContract_id()) {
					Bundle bundle = new Bundle();
					bundle.putInt("id", tagList.get(i).getContract_id());
					bundle.putString("name", tagList.get(i).getContract_name());
					Intent intent = new Intent(getActivity(),
							LawWritDetailActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);	
				}
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// After a successful payment the contract is marked bought locally, without fetching
			// again, and the label is set from the file check.
			if (getActivity().RESULT_OK == resultCode) {
				contractResult.getContract().setIs_buy(1);
				if (idDownload()) {
					buy_button.setText("下载");
				} else {
					buy_button.setText("打开");
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls downLoadIsCancle(false) on an active downloader, then drops it and clears the
		// flag.
		if (utilDownload != null) {
			// 设置用户点击退出操作
			utilDownload.downLoadIsCancle(false);
			utilDownload = null;
			downLoading = false;
		}
	}

}
