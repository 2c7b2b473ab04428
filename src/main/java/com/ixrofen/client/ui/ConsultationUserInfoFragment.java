/*
 * Lists the answers to one question page by page, and lets the user praise an answer or reply to
 * one. getData attaches the adapter, the praise listener, the reply button handler and the
 * pull-to-refresh listener once, then loads page one. getList works out the next page from how
 * many rows the adapter holds and asks the list controller for it. showUI(BaseResult) appends a
 * returned page and turns load-more on or off against the total count. showUI(result, id) raises
 * one answer's praise count. show and successReply empty the list and reload it from page one. The
 * question must be set before getData, because getList reads its id.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.question.AddSolutionPraiseParam;
import com.ixrofen.base.vo.question.AddSolutionReplyParam;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionListParam;
import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_SOLUTION_REPLY_Controller;
import com.ixrofen.client.controller.URL_GET_SOLUTION_LIST_Controller;
import com.ixrofen.client.controller.URL_PRAISE_SOLUTION_Controller;
import com.ixrofen.client.ui.adapter.ConsultationUserInfoAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 
 * 1、普通用户评价回复 2、律师的回复。
 * 
 * **/

public class ConsultationUserInfoFragment extends AiFabaseFragment {
	/**
	 * Built on the first getData and kept, so the listeners below are attached only once.
	 */
	private ConsultationUserInfoAdapter adapter;
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	/**
	 * The answer whose praise button was tapped last, taken from the tapped view's tag.
	 */
	private SolutionVO solutionVO;
	// 图片加载类
	private BitmapUtils bitmapUtils;
	// 控制层类
	private URL_PRAISE_SOLUTION_Controller solution_Controller;
	@ViewInject(R.id.reply_lawyer_linearlayout)
	public LinearLayout reply_lawyer_linearlayout;
	@ViewInject(R.id.reply_lawyer)
	public EditText reply_lawyer_edit;
	@ViewInject(R.id.reply_lawyer_button)
	public Button reply_lawyer_button;

	// 回复控制类
	private URL_ADD_SOLUTION_REPLY_Controller controllerReply;

	private QuestionVO questionVO;

	private MessageVO messageVO;

	private URL_GET_SOLUTION_LIST_Controller controller;
	@ViewInject(R.id.consultation_headimage)
	public RoundedCornerImageView headImage;
	@ViewInject(R.id.consultation_nickname)
	public TextView name;
	@ViewInject(R.id.consultation_time)
	public TextView time;
	@ViewInject(R.id.show_more)
	public LinearLayout show_more;
	@ViewInject(R.id.image_gengduo)
	public ImageView image_gengduo;

	
	/**
	 * Either "up" or "down". jianjie flips it and swaps the arrow icon to match.
	 */
	private String sign = "up";
	
	/**
	 * Holds only the most recent page received; the adapter keeps the accumulated rows.
	 */
	private List<SolutionVO> solutionList;

	@ViewInject(R.id.limit_time)
	private TextView limit_time;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (bitmapUtils == null) {
			AiFaApplication.getInstance();
			bitmapUtils = AiFaApplication.getBitmapUtils();
		}
		fragmentView = inflater.inflate(
				R.layout.aifa_question_description_fragment_layout, container,
				false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		// Asks the list's parent views not to intercept its touch events.
		listView.requestDisallowInterceptTouchEvent(true);
		return fragmentView;
	}

	
	
	@Override
	public void getData() {
		// 群推送过来的消息，提示后台该问题已经被读过.
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(
					messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		if (adapter == null) {
			adapter = new ConsultationUserInfoAdapter(this, mInflater);
			adapter.setPraiseListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// With no user info, praise sends the user to registration instead of sending
					// a request.
					if (StaticConstant.getUserInfoResult() == null) {
						showToast("请注册/登录");
						toOtherActivity(RegisterActivity.class, null);
					} else {
						// If the tapped view carries no SolutionVO tag, nothing is sent.
						solutionVO = (SolutionVO) view.getTag();
						if (solutionVO != null) {
							AddSolutionPraiseParam param = new AddSolutionPraiseParam();
							param.setSolution_id(solutionVO.getSolution_id());
							param.setQuestion_id(solutionVO.getQuestion_id());
							if (solution_Controller == null) {
								solution_Controller = new URL_PRAISE_SOLUTION_Controller(
										ConsultationUserInfoFragment.this);
							}
							solution_Controller.praiseSolution(param,
									solutionVO.getSolution_id());
						}
					}
				}
			});
			listView.setAdapter(adapter);
			// 点击回复.
			reply_lawyer_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					String string = ConsultationUserInfoFragment.this.reply_lawyer_edit
							.getText().toString().trim();
					if (StrUtil.isEmpty(string)) {
						showToast("回复内容不能为空");
					} else {
						AddSolutionReplyParam replyParam = new AddSolutionReplyParam();
						replyParam.setContent(string);
						// The reply target is the adapter's static curSelectedSolutionVO, not a
						// field of this fragment.
						replyParam
								.setSolution_id(ConsultationUserInfoAdapter.curSelectedSolutionVO
										.getSolution_id());
						if (controllerReply == null) {
							controllerReply = new URL_ADD_SOLUTION_REPLY_Controller(
									ConsultationUserInfoFragment.this);
						}
						controllerReply.reply(replyParam);
					}
				}
			});
			listView.setXListViewListener(new BaseListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					getList(true);
				}

				@Override
				public void onLoadMore() {
					getList(false);
				}
			});
			// Load-more stays off until a page shows that more rows exist.
			listView.setPullLoadEnable(false);
		}
		// Runs on every getData, not only the first, so each call reloads from page one.
		getList(true);
		super.getData();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	
	private void getList(boolean cleardate) {
		if (controller == null) {
			controller = new URL_GET_SOLUTION_LIST_Controller(
					ConsultationUserInfoFragment.this);
		}
		// The page size is fixed at 20. With 20 rows, ceil(1.0)+1 gives page 2; with 25 rows,
		// ceil(1.25)+1 gives page 3.
		int page = 1;
		if (adapter.getSolutionList() != null
				&& adapter.getSolutionList().size() != 0) {
			page = (int) (Math.ceil(adapter.getCount() * 1.0
					/ 20.0) + 1);
		}
		// A refresh forces page 1 and empties the current rows, so the next page replaces them
		// rather than being appended.
		if (cleardate) {
			page = 1;
		}
		if (cleardate && adapter.getSolutionList() != null) {
			adapter.getSolutionList().clear();
			adapter.notifyDataSetChanged();
		}
		SolutionListParam param = new SolutionListParam();
		param.setPage(page);
		param.setPage_size(20);
		// Needs a non-null question here.
		param.setQuestion_id(questionVO.getQuestion_id());
		controller.getList(param);
	}

	@Override
	public <T extends BaseResult> void show(T result,Object controller) {
		super.show(result,controller);
		// A null result does nothing beyond the superclass call. Setting the list to null makes
		// showUI install the next page as a new list instead of appending to the old one.
		if (result != null) {
			showToast(result.getStatusCodeInfo());
			adapter.setSolutionList(null);
			getList(true);
		}
	}

	@Override
	public void showUI(BaseResult result) {
		// A missing result only stops the indicators; a result of another type reaches the else
		// branch.
		if (result == null) {
			listView.stopLoadMore();
			listView.stopRefresh();
			return;
		}
		// The class names must match exactly, so a subclass of SolutionListResult falls through to
		// the else branch.
		String name = result.getClass().getName();
		if (name.equals(SolutionListResult.class.getName())) {
			SolutionListResult obj = (SolutionListResult) result;
			obj.getQuestion();
			if (result != null && obj.getSolutionList() != null) {
				solutionList = obj.getSolutionList();
				adapter.setQuestionVO(obj.getQuestion());
				if (adapter.getSolutionList() == null) {
					// The first page after a reset becomes the adapter's list itself; later pages
					// are appended to it.
					adapter.setSolutionList(obj.getSolutionList());
				} else {
					adapter.getSolutionList().addAll(obj.getSolutionList());
				}
				adapter.notifyDataSetChanged();
				// Example: with a total of 45, a count of 40 after two pages keeps load-more on; a
				// count of 45 after the third page turns it off.
				if (adapter.getCount() >= obj.getTotalCount()) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}
			// The indicators stop whether or not the result carried a list.
			listView.stopLoadMore();
			listView.stopRefresh();
			StaticConstant.getInstance().updateUserRemind();
		} else {
			System.out.println("");
		}
	}
	@OnClick(R.id.show_more)
	private void jianjie(View v){
		// Any other value of sign leaves it unchanged. Because it starts at "up", the first tap
		// shows the down icon.
		if("up".equals(sign)){
			sign = "down";
			image_gengduo.setImageResource(R.drawable.down);
		}else if("down".equals(sign)){
			sign = "up";
			image_gengduo.setImageResource(R.drawable.up);
		}
			
	
	}
	

	/**
	 * Handles a praise result, where id is the praised answer's id. On status "success", the
	 * praise count of the first row with that id goes up by one locally, with no reload. The
	 * status text is shown whether or not the praise succeeded.
	 */
	public void showUI(BaseResult baseResult, int id) {
		if (baseResult != null
				&& baseResult.getStatusCode().equals("success")) {
			if (adapter != null && adapter.getSolutionList() != null) {
				List<SolutionVO> solutionsList = adapter.getSolutionList();
				for (int i = 0; i < solutionsList.size(); i++) {
					if (solutionsList.get(i).getSolution_id() == id) {
						solutionsList
								.get(i)
								.setPraise_num(
										solutionsList.get(i).getPraise_num() + 1);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		if (baseResult != null && !StrUtil.isEmpty(baseResult.getStatusCodeInfo())) {
			showToast(baseResult.getStatusCodeInfo());
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 with RESULT_OK marks the question as evaluated and reloads.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				// The question is marked as evaluated locally before the reload.
				questionVO.setIs_evaluate(1);
				getList(true);
			}
		}
	}

	public void successReply() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard with HIDE_NOT_ALWAYS to put it away after sending.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		reply_lawyer_linearlayout.setVisibility(View.GONE);
		// Setting the list to null first makes the reload install a fresh list, so the new reply
		// appears.
		adapter.setSolutionList(null);
		getList(true);
	}

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}

}
