/*
 * Shows the details of one balance-account entry. getData requests URL_GET_IEDETAIL_INFO for the
 * ID given through setDetailID. onSuccess passes the result to the handler, and the handler calls
 * showUI. showUI picks the reward or the normal layout from the entry's source code and fills in
 * amount, description and time. It hands the lawyer card to initLawyerInfo and toLawyerHome and
 * the payment row to initPayType. setDetailID has to be called before data is fetched, or no
 * request is made.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.user.IEDetailInfoParam;
import com.ixrofen.base.vo.user.IEDetailInfoResult;
import com.ixrofen.base.vo.user.IEDetailVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.view.GradeView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AccountDetailFragment extends AiFabaseFragment{

	@ViewInject(R.id.view_go)
	private View view_go;
	@ViewInject(R.id.rela_type)
	private RelativeLayout rela_type;
	
	@ViewInject(R.id.text_pay_title)
	private TextView text_pay_title;
	
	//详情字段
	@ViewInject(R.id.text_lawyerinfo)
	private TextView text_lawyerinfo;
	@ViewInject(R.id.rela_lawyerinfo)
	private RelativeLayout rela_lawyerinfo;
	@ViewInject(R.id.im_pay)
	private ImageView im_pay;//交易内容，图文咨询、电话咨询、律师来找我等
	@ViewInject(R.id.text_pay)
	private TextView text_pay;//交易内容文字
	
	//正常账目布局
	@ViewInject(R.id.layout_no_jiangli)
	private LinearLayout layout_no_jiangli;
	@ViewInject(R.id.price)
	private TextView price;//账户变动细节
	@ViewInject(R.id.type_service)
	private TextView type_service;//交易类别
	@ViewInject(R.id.time)
	private TextView time;//交易时间
	

	
	//我的奖励 布局
	@ViewInject(R.id.layout_jiangli)
	private LinearLayout layout_jiangli;
	@ViewInject(R.id.price_jiangli)
	private TextView price_jiangli;//我的奖励账户变动细节
	@ViewInject(R.id.type_service_jiangli)
	private TextView type_service_jiangli;//我的奖励交易类别
	@ViewInject(R.id.time_jiangli)
	private TextView time_jiangli;//我的奖励交易时间
	
	@ViewInject(R.id.phone_jiangli)
	private TextView phone_jiangli;//通过推介关联的好友
	
	
	/**
	 * -1 means no entry has been chosen, and getData sends no request while the field holds it.
	 */
	private int detailID = -1;
	
	//律师信息
	/**
	 * 
	 * 用户头像用
	 */
	private BitmapUtils bitmapUtils;

	/**
	 * Created together with bitmapUtils when the first lawyer card is filled, so the null check on
	 * bitmapUtils covers both fields.
	 */
	private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
	
	@ViewInject(R.id.zhuanchang1)
	private TextView zhuanchang1;
	@ViewInject(R.id.zhuanchang2)
	private TextView zhuanchang2;	
	@ViewInject(R.id.zhuanchang3)
	private TextView zhuanchang3;
	@ViewInject(R.id.zhuanchang4)
	private TextView zhuanchang4;
	
	@ViewInject(R.id.lawyer_area)
	private TextView lawyer_area;	
	@ViewInject(R.id.lawyer_room)
	private TextView lawyer_room;	
	@ViewInject(R.id.lawyer_online)
	private TextView lawyer_online;
	@ViewInject(R.id.lawyer_age)
	private TextView lawyer_age;
	@ViewInject(R.id.lawyername)
	private TextView lawyername;
	@ViewInject(R.id.lawyerinfo_start)
	private GradeView lawyerinfo_start;
	@ViewInject(R.id.im_head)
	private ImageView im_head;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_account_details_layout, container, false);
		ViewUtils.inject(this,fragmentView);
		// sendEmptyMessageAtTime takes an absolute uptime, so message 6 reaches the inherited
		// baseHandler at updateTime rather than after a delay.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	
	@Override
	public void getData() {
		super.getData();
		if(detailID!=-1){
			IEDetailInfoParam param = new IEDetailInfoParam();
			param.setDetail_id(detailID);
			requestData("URL_GET_IEDETAIL_INFO", param, IEDetailInfoResult.class, this, true ,null);
		}
		
		
	}
	
	/**
	 * The reward layout's more button opens the invite-friends screen with no extras.
	 */
	@OnClick(value = { R.id.more_jiangli })
	private void more_jiangli(View view) {
		
		toOtherActivity(InvitFriendActivity.class,null);
	}
	
	/**
	 * Created when the fragment is constructed, so it is bound to the looper of that thread.
	 * onSuccess passes the result through sendHandler with what 1, and this branch reads it back
	 * from the "data" key so that showUI changes views on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				IEDetailInfoResult data = (IEDetailInfoResult) msg.getData()
						.get("data");
				showUI(data);
				System.out.println();
				}
			
		};
	};

	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		IEDetailInfoResult infoResult = (IEDetailInfoResult) result;
		IEDetailVO ieDetail = infoResult.getIeDetail();
		// An entry without lawyer info hides both the lawyer header and the card. Otherwise the
		// card is filled and its click behavior is set.
		if(ieDetail.getLawyerInfo()==null){
			text_lawyerinfo.setVisibility(View.GONE);
			rela_lawyerinfo.setVisibility(View.GONE);
		}else{
			text_lawyerinfo.setVisibility(View.VISIBLE);
			rela_lawyerinfo.setVisibility(View.VISIBLE);
			final LawyerVO lawyerInfo = ieDetail.getLawyerInfo();
			initLawyerInfo(lawyerInfo);
			toLawyerHome(lawyerInfo);
		}
		
		// Sources 104 and 103 both use the reward layout. They differ only in that 104 appends
		// "律师" to the referrer name, so a direct referrer named X shows as "X律师(直接好友)" under 104
		// and "X(直接好友)" under 103.
		if(ieDetail.getSource_info()==104){
			layout_jiangli.setVisibility(View.VISIBLE);
			layout_no_jiangli.setVisibility(View.GONE);
			// Type 1 is shown as income with a plus sign and any other type with a minus, so a
			// type-1 price of 50 reads "+50元".
			if(ieDetail.getType()==1){
				price_jiangli.setText("+"+ieDetail.getPrice()+"元");
			}else{
				price_jiangli.setText("-"+ieDetail.getPrice()+"元");
			}
			
			type_service_jiangli.setText(ieDetail.getDescribe());
			time_jiangli.setText(ieDetail.getCreate_time());
			if(ieDetail.getReferrer_type()==1){//直接好友
				phone_jiangli.setText(ieDetail.getReferrer_username()+"律师(直接好友)");
			}else{
				phone_jiangli.setText(ieDetail.getReferrer_username()+"律师(间接好友)");
			}
		}else if(ieDetail.getSource_info()==103){
			layout_jiangli.setVisibility(View.VISIBLE);
			layout_no_jiangli.setVisibility(View.GONE);
			if(ieDetail.getType()==1){
				price_jiangli.setText("+"+ieDetail.getPrice()+"元");
			}else{
				price_jiangli.setText("-"+ieDetail.getPrice()+"元");
			}
			
			type_service_jiangli.setText(ieDetail.getDescribe());
			time_jiangli.setText(ieDetail.getCreate_time());
			if(ieDetail.getReferrer_type()==1){//直接好友
				phone_jiangli.setText(ieDetail.getReferrer_username()+"(直接好友)");
			}else{
				phone_jiangli.setText(ieDetail.getReferrer_username()+"(间接好友)");
			}
		}else{
			layout_jiangli.setVisibility(View.GONE);
			layout_no_jiangli.setVisibility(View.VISIBLE);
			if(ieDetail.getType()==1){
				price.setText("+"+ieDetail.getPrice()+"元");
			}else{
				price.setText("-"+ieDetail.getPrice()+"元");
			}
			type_service.setText(ieDetail.getDescribe());
			time.setText(ieDetail.getCreate_time());
			
			// Sources -3 and -1 hide the payment title and row. Every other source fills them from
			// the order code.
			if(ieDetail.getSource_info()==-3 || ieDetail.getSource_info()==-1){
				text_pay_title.setVisibility(View.GONE);
				rela_type.setVisibility(View.GONE);
			}else{
				int order_info = ieDetail.getOrder_info();
				initPayType(ieDetail, order_info);
			}
		}
	}
	
	/**
	 * For lawyer type 1 the re-certification toast "律师重新认证中" appears as soon as the detail loads,
	 * and no click listener is attached. For any other type the card opens LawyerInfoActivity with
	 * a fresh LawyerVO that carries only the user ID under the key "LawyerVO".
	 */
	private void toLawyerHome(final LawyerVO lawyerInfo){
		if(lawyerInfo.getLawyer_type()==1){
			showToast("律师重新认证中");
		}else{
			rela_lawyerinfo.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					LawyerVO lawyerVO = new LawyerVO();
					lawyerVO.setUser_id(lawyerInfo.getUser_id());
					Bundle bundle = new Bundle();
					bundle.putSerializable("LawyerVO", lawyerVO);
					toOtherActivity(LawyerInfoActivity.class,bundle);	
				}
			});
		}
	}
	
	/**
	 * Sets the payment row's icon and label from the order code, as the case comments name them.
	 * Codes not listed leave the row as inflated. Code 4 also renames the lawyer header to "中标律师".
	 * Code 5 changes the title to "充值方式" and takes the icon and label from payment_type instead.
	 */
	private void initPayType(IEDetailVO ieDetail,int order_info){
		switch (order_info) {
		case 11://送心意
				im_pay.setImageResource(R.drawable.ic_detail_sendheart);
				text_pay.setText("送心意");
			break;
		case 1://图文咨询
			im_pay.setImageResource(R.drawable.ic_detail_consulnote);
			text_pay.setText("图文咨询");
			break;
		case 2://电话咨询
			im_pay.setImageResource(R.drawable.ic_detail_phone);
			text_pay.setText("电话咨询");
			break;
		case 8://预约面谈
			im_pay.setImageResource(R.drawable.ic_detail_meet);
			text_pay.setText("预约面谈");
			break;
		case 4://委托律师费
			im_pay.setImageResource(R.drawable.ic_detail_bid_lawyerprice);
			text_pay.setText("委托律师费");
			text_lawyerinfo.setText("中标律师");
			break;
		case 10://委托保证金
			im_pay.setImageResource(R.drawable.ic_detail_bid_permitionprice);
			text_pay.setText("委托保证金");
			break;
		case 12://合同文书下载
			im_pay.setImageResource(R.drawable.ic_detail_lawdownload);
			text_pay.setText("合同文书下载");
			break;
		case 3://律师来找我
			im_pay.setImageResource(R.drawable.ic_detail_lawyertome);
			text_pay.setText("律师来找我");
			break;
		case 6://代发律师函
			im_pay.setImageResource(R.drawable.ic_detail_lawletter);
			text_pay.setText("代发律师函");
			break;
		case 9://支付律师费
			im_pay.setImageResource(R.drawable.ic_detail_pay_lawyerprice);
			text_pay.setText("支付律师费");
			break;
		case 5://充值
			text_pay_title.setText("充值方式");
			int payment_type = ieDetail.getPayment_type();
			// Only payment types 1 and 4 are mapped, and any other recharge type leaves the icon
			// and label unchanged.
			if(payment_type==1){//支付宝
				im_pay.setImageResource(R.drawable.ic_detail_ali);
				text_pay.setText("支付宝支付");
			}else if(payment_type==4){//微信
				im_pay.setImageResource(R.drawable.ic_detail_weixin);
				text_pay.setText("微信支付");
			}
			
			break;	
		default:
			break;
		}
	}

	/**
	 * Fills the lawyer card: name followed by "律师", rating, online badge, and the avatar loaded
	 * through the application's shared BitmapUtils. It also shows area as province "." city, the
	 * organization, and practice years followed by "年".
	 */
	private void initLawyerInfo(LawyerVO lawyerVO){
		if (bitmapUtils == null) {
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(mContext);
		}
		lawyername.setText(lawyerVO.getReal_name()+"律师");
		lawyerinfo_start.setCode(lawyerVO.getEvaluate());
		if(lawyerVO.getOnline()==1){
			lawyer_online.setVisibility(View.VISIBLE);
		}else{
			lawyer_online.setVisibility(View.GONE);
		}
		bitmapUtils.display(im_head, lawyerVO.getAvatar(),
				bitmapLoadCallBack);
		lawyer_area.setText(lawyerVO.getProvince()+"."+lawyerVO.getCity());
		lawyer_room.setText(lawyerVO.getOrganization());//所属与机构名称
		lawyer_age.setText(lawyerVO.getPractice_date_str()+"年");
		if(lawyerVO.getOnline()==1){
			lawyer_online.setVisibility(View.VISIBLE);
		}else{
			lawyer_online.setVisibility(View.GONE);
		}
		// The four specialty views are hidden first, then up to the first four specialties are
		// shown in order. With two specialties only zhuanchang1 and zhuanchang2 end up visible,
		// and entries past the fourth fall to the default case. A null or empty list leaves the
		// four views as they were.
		if(lawyerVO.getSpecialityList()!=null && lawyerVO.getSpecialityList().size()>0){
			zhuanchang1.setVisibility(View.GONE);
			zhuanchang2.setVisibility(View.GONE);
			zhuanchang3.setVisibility(View.GONE);
			zhuanchang4.setVisibility(View.GONE);
			for (int i = 0; i < lawyerVO.getSpecialityList().size(); i++) {
				switch (i) {
				case 0:
					zhuanchang1.setText(lawyerVO.getSpecialityList().get(i));
					zhuanchang1.setVisibility(View.VISIBLE);
					break;
				case 1:
					zhuanchang2.setText(lawyerVO.getSpecialityList().get(i));
					zhuanchang2.setVisibility(View.VISIBLE);
					break;
				case 2:
					zhuanchang3.setText(lawyerVO.getSpecialityList().get(i));
					zhuanchang3.setVisibility(View.VISIBLE);
					break;
				case 3:
					zhuanchang4.setText(lawyerVO.getSpecialityList().get(i));
					zhuanchang4.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		}
	}
	
	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		sendHandler(handler, resultData, 1);
	}

	/**
	 * Shows the server's status message through showToastInThread, and the screen keeps its
	 * current content.
	 */
	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		showToastInThread(error.getStatusCodeInfo());
	}
	
	/**
	 * Must be called before getData runs; AccountDetailActivity does this before attaching the
	 * fragment.
	 */
	public void setDetailID(int detailID){
		this.detailID = detailID;
	}
}
