/*
 * Shows one bid's details and lets a lawyer submit a proposal text for it; setBidVO has to be
 * called before the fields can be filled. getData loads the case-type list once from the default
 * JSON in AppData and turns it into an id-to-name map used to label the bid's case type. submit
 * checks the input and sends the bid id with the text through a controller created on first use.
 * showUI shows any status message and clears the input for each non-null result.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.AddCompetitiveBidParam;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_INSERT_COMPETITIVE_BID_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

/**
 * 
 * @Description:律师发布投标方案
 */
public class BidLawyerPublishFragment extends AiFabaseFragment{
	@ViewInject(R.id.bidinfo_lawyer_title)
	private TextView titleView;
	@ViewInject(R.id.bidinfo_lawyer_mrak)
	private TextView markView;
	@ViewInject(R.id.bidinfo_lawyer_casetype)
	private TextView casetypeView;
	@ViewInject(R.id.bidinfo_lawyer_ares)
	private TextView aresView;
	@ViewInject(R.id.bidinfo_lawyer_time)
	private TextView timeView;
	@ViewInject(R.id.bidinfo_lawyer_info)
	private TextView infoView;
	@ViewInject(R.id.bidinfo_lawyer_publish_content_edit)
	private EditText contentEditText;

	@ViewInject(R.id.bidinfo_lawyer_publish_submit)
	private Button submitButton;

	private CaseTypeResult caseTypeResult;
	private HashMap<Integer, String> caseTypeMap;

	private BidVO bidVO;
	private URL_INSERT_COMPETITIVE_BID_Controller controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_bitinfo_lawyerpulish_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		// sendEmptyMessageAtTime takes an absolute uptime in milliseconds, so updateTime is read
		// as a moment in time, not as a delay.
		baseHandler.sendEmptyMessageAtTime(
				6, updateTime); // 初始化参数
		return fragmentView;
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
		// The parsed list is kept in the field, so later getData calls reuse it instead of parsing
		// again.
		if(caseTypeResult==null){
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// The caseTypeMap == null check makes the id-0 "全部案件" entry get inserted only once; each
		// later call would otherwise add another copy. For example, a list with ids 3 and 5
		// becomes 0, 3, 5, and the map holds three names. If two ids repeat, the later name wins.
		if(caseTypeResult!=null&&caseTypeResult.getCaseTypeVOList() != null && caseTypeMap == null){
			CaseTypeVO vo = new CaseTypeVO();
			vo.setCase_type_id(0);
			vo.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0, vo);

			caseTypeMap = new HashMap<Integer, String>();
			for(int i=0;i<caseTypeResult.getCaseTypeVOList().size();i++){
				caseTypeMap.put(caseTypeResult.getCaseTypeVOList().get(i).getCase_type_id(), caseTypeResult.getCaseTypeVOList().get(i).getCase_type_name());
			}
		}

		if(bidVO!=null){
			titleView.setText(bidVO.getTitle());
			markView.setText(bidVO.getBid_id()+"");
			// An id that is not in the map leaves the case-type view showing whatever text it had
			// before.
			if(caseTypeMap!=null&&caseTypeMap.get(bidVO.getCase_type_id())!=null){
				casetypeView.setText(caseTypeMap.get(bidVO.getCase_type_id()));
			}
			aresView.setText(bidVO.getProvince()+" "+bidVO.getCity());
			timeView.setText(bidVO.getCreate_time());
			infoView.setText(bidVO.getContent());
		}
		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if(result!=null){
			if(!StrUtil.isEmpty(result.getStatusCodeInfo())){
				showToast(result.getStatusCodeInfo());
			}

			// The input is cleared for any non-null result, whatever its status code, after the
			// status text has been toasted.
			contentEditText.setText(null);  //清空输入框中的内容
		}
		super.showUI(result);
	}
	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}
	@OnClick({R.id.bidinfo_lawyer_publish_submit})
	private void submit(View view){
		// Without a bid there is no id to post against, so the tap only shows a toast.
		if(bidVO==null){
			showToast("无效数据!");
		}else{
			// Trimming makes whitespace-only input count as empty.
			String content = contentEditText.getText().toString().trim();
			if(StrUtil.isEmpty(content)){
				showToast("请输入您的投标方案!");
			}else{
				AddCompetitiveBidParam addBidParam = new AddCompetitiveBidParam();
				addBidParam.setBid_id(bidVO.getBid_id());
				addBidParam.setScheme(content);
				// One controller is made the first time and reused for later submits from this
				// fragment.
				if(controller == null){
					controller = new URL_INSERT_COMPETITIVE_BID_Controller(BidLawyerPublishFragment.this);
				}
				controller.publishUserBid(addBidParam);
			}
		}
	}
}
