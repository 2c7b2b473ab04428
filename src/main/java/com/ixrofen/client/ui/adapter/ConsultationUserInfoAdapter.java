/*
 * Feeds a ListView for one consultation with three kinds of row: a header row for the question,
 * one row per lawyer solution, and, for each solution that has replies, a toggle row that expands
 * or collapses those replies in place. setSolutionList flattens the question and solutions into
 * the mixed list defaulDate, so setQuestionVO must be called first or the header row is left out.
 * getView picks a layout by the runtime class of each entry and binds it. It also wires shared
 * click listeners that check login state and route to registration, chat, lawyer profile, heart
 * sending or adoption. Toggle clicks insert or remove reply entries right after the toggle row and
 * then call notifyDataSetChanged.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionReplyVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_EVALUATE_Controller;
import com.ixrofen.client.javavo.MoreReplyVO;
import com.ixrofen.client.ui.ConsultationUserInfoFragment;
import com.ixrofen.client.ui.FreeConsultationChatActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.ui.SendHeartActivity;
import com.ixrofen.client.utils.UtilDate24;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ConsultationUserInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ConsultationUserInfoFragment consultationUserInfoFragment;
	private QuestionVO questionVO;
	private List<SolutionVO> solutionList;
	/**
	 * Flat display list mixing QuestionVO, SolutionVO, SolutionReplyVO and MoreReplyVO entries. An
	 * index into it is the list row, and getCount reads its size.
	 */
	private ArrayList<Object> defaulDate;
	
	private BitmapUtils bitmapUtils;
	private LawyerVO lawyerVO;
	private EvaluateListener evaluateListener;
	private URL_ADD_EVALUATE_Controller controller;
	private LinearLayout reply_lawyer_linearlayout;
	private EditText reply_lawyer_edit;
	private Button reply_lawyer_button;
	
	/**
	 * Supplied from outside through setPraiseListener and attached to each solution's praise
	 * layout. It stays null until set, so rows bound before then get no praise handler.
	 */
	private OnClickListener praiseListener;
	// 记录当前选中的Item
	public static SolutionVO curSelectedSolutionVO;
	private SendHeartListener sendHeartListener;
	private LinkedList<Object> moreList;
	private LawyerInfoClick lawyerInfoClick;
	
	/**
	 * The lawyer info, heart and adoption listeners are built once here and shared by every row.
	 * lawyerVO is a single reused object whose user_id is overwritten on each profile click.
	 */
	public ConsultationUserInfoAdapter(ConsultationUserInfoFragment consultationUserInfoFragment, LayoutInflater inflater) {
		this.consultationUserInfoFragment = consultationUserInfoFragment;
		this.inflater = inflater;
		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		lawyerVO = new LawyerVO();
		evaluateListener = new EvaluateListener(consultationUserInfoFragment);
		sendHeartListener = new SendHeartListener();
		lawyerInfoClick = new LawyerInfoClick();
	}

	public QuestionVO getQuestionVO() {
		return questionVO;
	}

	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}

	public List<SolutionVO> getSolutionList() {
		return solutionList;
	}

	/**
	 * Rebuilds defaulDate from scratch, which also drops any replies that earlier toggle clicks
	 * had expanded. The order is the question first (only if already set), then each solution
	 * followed by a MoreReplyVO when its reply list is non-empty. Example: a question with
	 * solutions A (2 replies) and B (none) gives [question, A, more(A), B], which is four rows. A
	 * null list leaves only the question row.
	 */
	public void setSolutionList(List<SolutionVO> solutionList) {
		this.solutionList = solutionList;
		this.defaulDate = new ArrayList<Object>();
		this.moreList = new LinkedList<Object>();
		if (questionVO != null)
			defaulDate.add(questionVO);
		if (solutionList != null) {
			for(SolutionVO solutionVO : solutionList) {
				defaulDate.add(solutionVO);
				if(solutionVO.getReplyList() != null && solutionVO.getReplyList().size() != 0) {
					//如果有回复
					List<SolutionReplyVO> replyList = solutionVO.getReplyList();
					int solution_id = solutionVO.getSolution_id();
					MoreReplyVO moreReplyVO = new MoreReplyVO();
					// The toggle starts collapsed: more_hind true means the replies are not in
					// defaulDate yet, and getView shows the up arrow for that state.
					moreReplyVO.setMore_hind(true);
					moreReplyVO.setReplyMoreList(replyList);
					moreReplyVO.setSolution_id(solution_id);
					defaulDate.add(moreReplyVO);
				}
			}
		}
	}

	@Override
	public int getCount() {
		// defaulDate is null until setSolutionList is first called, so the list shows no rows
		// before then.
		if (defaulDate == null) {
			return 0;
		} else {
			return defaulDate.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the entry in defaulDate.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Compares exact class names, so an instance of a subclass of these value types matches
		// none of the branches below.
		if("com.ixrofen.base.vo.question.QuestionVO".equals(defaulDate.get(position).getClass().getName())){
			// A recycled question view is reused and rebound, since only the one header row
			// carries tag_zero.
			ViewholdQuestionDescript tempViewhold;
			if (convertView == null || convertView.getTag(R.id.tag_zero) == null ) {
				convertView = inflater.inflate(R.layout.aifa_item_question_description_laylout, null);
				tempViewhold = new ViewholdQuestionDescript();
				ViewUtils.inject(tempViewhold, convertView);
				convertView.setTag(R.id.tag_zero, tempViewhold);
			} else {
				System.out.println(convertView.getTag(R.id.tag_zero));
				tempViewhold = (ViewholdQuestionDescript) convertView.getTag(R.id.tag_zero);
			}
			if (questionVO != null) {
				tempViewhold.question_description.setText(questionVO.getContent());
				tempViewhold.nickname.setText(questionVO.getNickname());
				tempViewhold.publish_time.setText(questionVO.getCreate_time());
				bitmapUtils.display(tempViewhold.avatar,
						questionVO.getAvatar());
				
				// The closing prompt is shown only to the signed-in user who asked the question.
				// is_invalid 1 means closed, and 2 shows the remaining time that UtilDate24
				// formats from surplus_time. Any other value makes the prompt visible without
				// changing its text.
				if (StaticConstant.getUserInfoResult() != null && questionVO.getUser_id() == StaticConstant.getUserInfoResult().getUserInfo().getUser_id()) {
					tempViewhold.header_prompt.setVisibility(View.VISIBLE);
					if (questionVO.getIs_invalid() == 1) {
						tempViewhold.header_prompt.setText("此咨询已关闭");
					} else if (questionVO.getIs_invalid() == 2) {
						String date = UtilDate24.getDate(questionVO.getSurplus_time(), false);
						tempViewhold.header_prompt.setText("此咨询将在" + date + "后关闭");
					}
				} else {
					tempViewhold.header_prompt.setVisibility(View.GONE);
				}
			}
			return convertView;
		} 
		// All four counters stay zero, so each branch below always inflates a fresh layout instead
		// of reusing convertView.
		int i = 0;
		int j = 0;
		int m = 0;
		int l = 0;
		ViewholdSulotion viewholdsolution;
		// 处理不同类型的数据填充
		if("com.ixrofen.base.vo.question.SolutionVO".equals(defaulDate.get(position).getClass().getName())) {
			if(i == 0) {
				// Solution rows never reuse convertView. Each call inflates and binds a new view
				// and stores the holder under tag_first.
				convertView = inflater.inflate(R.layout.aifa_consultationuserinfo_item_layout, null);
				viewholdsolution = new ViewholdSulotion();
				ViewUtils.inject(viewholdsolution, convertView);
				convertView.setTag(R.id.tag_first, viewholdsolution);
				// 此时填充solution 的相关信息
				SolutionVO solutionVO;
				solutionVO = (SolutionVO) defaulDate.get(position);
				bitmapUtils.display(viewholdsolution.imageView,solutionVO.getAvatar());
				viewholdsolution.name.setText(solutionVO.getReal_name()+"律师");
				viewholdsolution.content.setText(solutionVO.getSolution_content());
				viewholdsolution.zan.setText(solutionVO.getPraise_num() + "");
				// The SolutionVO is stored on each clickable child so the shared listeners can
				// recover which solution was clicked. lawyerInfoClick reads it under tag_first,
				// and the others read it through the plain tag.
				viewholdsolution.zanLayout.setTag(solutionVO);
				viewholdsolution.zanLayout.setOnClickListener(praiseListener);
				
				viewholdsolution.imageView.setTag(R.id.tag_first, solutionVO);
				viewholdsolution.imageView.setOnClickListener(lawyerInfoClick);
				viewholdsolution.rl_contact_lawyer.setTag(R.id.tag_first, solutionVO);
				viewholdsolution.rl_contact_lawyer.setOnClickListener(lawyerInfoClick);
				// 赠送合适星
				viewholdsolution.send_heart.setTag(solutionVO);
				viewholdsolution.send_heart.setOnClickListener(sendHeartListener);
				
				// There are three cases. A signed-in user who is not the asker sees only the
				// adopted badge. The asker gets the reply area and the adopt button, which shows
				// only while the question has no evaluation. A signed-out viewer sees neither. The
				// test reads questionVO, so the question must be set before solution rows are
				// drawn.
				if (StaticConstant.getUserInfoResult() != null && questionVO.getUser_id() != StaticConstant.getUserInfoResult().getUserInfo().getUser_id()) {
					if (solutionVO.getEvaluate() > 0) {
						viewholdsolution.cainaimage.setVisibility(View.VISIBLE);
					} else {
						viewholdsolution.cainaimage.setVisibility(View.GONE);
					}
					// 非提问者不显示采纳和回复
					viewholdsolution.caina.setVisibility(View.GONE);
					viewholdsolution.reply_lawyer_linearlayout.setVisibility(View.GONE);
				} else if (StaticConstant.getUserInfoResult() != null){
					// 采纳点击事件
					viewholdsolution.caina.setTag(solutionVO);
					viewholdsolution.caina.setOnClickListener(evaluateListener);
					// 回复点击事件
					viewholdsolution.reply_lawyer_linearlayout.setId(position);
					viewholdsolution.reply_lawyer_linearlayout.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// 未认证注册
							if (StaticConstant.getUserInfoResult() == null) {
								consultationUserInfoFragment.showToast("请注册/登录");
								consultationUserInfoFragment.toOtherActivity(RegisterActivity.class, null);
							} else {
								int position = v.getId();
								// Saves the chosen solution in the static field, then opens the
								// chat. It passes the ids, the lawyer name, and the question's
								// is_invalid value under the key is_cancle.
								curSelectedSolutionVO = (SolutionVO) defaulDate.get(position);
								Bundle bundle = new Bundle();
								bundle.putInt("solution_id", curSelectedSolutionVO.getSolution_id());
								bundle.putInt("question_id", curSelectedSolutionVO.getQuestion_id());
								bundle.putInt("lawyer_id", curSelectedSolutionVO.getLawyer_id());
								bundle.putString("lawyer_name", curSelectedSolutionVO.getReal_name());
								bundle.putInt("is_cancle", questionVO.getIs_invalid());
								consultationUserInfoFragment.toOtherActivity(FreeConsultationChatActivity.class, bundle);
							}
						}
					});
					if (questionVO.getIs_evaluate() == 0) {
						viewholdsolution.caina.setVisibility(View.VISIBLE);
					} else {
						viewholdsolution.caina.setVisibility(View.GONE);
					}
					if (solutionVO.getEvaluate() > 0) {
						viewholdsolution.cainaimage.setVisibility(View.VISIBLE);
					} else {
						viewholdsolution.cainaimage.setVisibility(View.GONE);
					}
				} else {
					// 未登录状态  采纳和评论
					viewholdsolution.cainaimage.setVisibility(View.GONE);
					viewholdsolution.caina.setVisibility(View.GONE);
					viewholdsolution.reply_lawyer_linearlayout.setVisibility(View.GONE);
				}
			}
		}
		// 处理回复
		ViewholdLeftReply viewholdleft;
		ViewholdRightReply viewholdright;
		SolutionReplyVO mSolutionReplyVO;
		// Reply entries exist in defaulDate only while their toggle row is expanded. User type 2
		// is drawn as a left-hand lawyer bubble with a clickable avatar; any other type is drawn
		// as a right-hand user bubble.
		if("com.ixrofen.base.vo.question.SolutionReplyVO".equals(defaulDate.get(position).getClass().getName())) {
			mSolutionReplyVO = (SolutionReplyVO) defaulDate.get(position);
			if(mSolutionReplyVO.getUser_type() == 2) {//用户类型 2：律师
				if(j == 0) {
					convertView = inflater.inflate(R.layout.aifa_reply_left_lawyer, null);
					viewholdleft = new ViewholdLeftReply();
					ViewUtils.inject(viewholdleft, convertView);	
					convertView.setTag(R.id.tag_second, viewholdleft);
					// 设置相关内容
					//左边, 律师
					bitmapUtils.display(viewholdleft.left_head_image,mSolutionReplyVO.getAvatar());
					// Tagged under tag_second so LawyerInfoClick opens the profile for this
					// reply's user_id.
					viewholdleft.left_head_image.setTag(R.id.tag_second, mSolutionReplyVO);
					viewholdleft.left_head_image.setOnClickListener(lawyerInfoClick);
					viewholdleft.left_lawyer_name.setText(mSolutionReplyVO.getReal_name());
					viewholdleft.left_text_content.setText(mSolutionReplyVO.getContent());
					viewholdleft.left_create_time.setText(mSolutionReplyVO.getCreate_time());
				}
				
			}else{
				if(m == 0) {
					convertView = inflater.inflate(R.layout.aifa_reply_right_user, null);
					viewholdright = new ViewholdRightReply();
					ViewUtils.inject(viewholdright, convertView);	
					convertView.setTag(R.id.tag_third, viewholdright);
					//右边,用户
					bitmapUtils.display(viewholdright.right_head_image,mSolutionReplyVO.getAvatar());
					viewholdright.right_lawyer_name.setText(mSolutionReplyVO.getNickname());
					viewholdright.right_text_content.setText(mSolutionReplyVO.getContent());
					viewholdright.right_create_time.setText(mSolutionReplyVO.getCreate_time());
				}
			}
			
		}
		// 处理更多回复
		ViewholdMoreReply viewholdmore;
		MoreReplyVO moreReply;
		// Toggle row: the arrow shows up while collapsed and down while expanded. A dot appears
		// when UtilGlobalData counts new answers for this question and solution.
		if("com.ixrofen.client.javavo.MoreReplyVO".equals(defaulDate.get(position).getClass().getName())){
			if(l == 0) {
				convertView = inflater.inflate(R.layout.aifa_more_reply, null);
				viewholdmore = new ViewholdMoreReply();
				ViewUtils.inject(viewholdmore, convertView);
				convertView.setTag(R.id.tag_four, viewholdmore);
				moreReply = (MoreReplyVO) defaulDate.get(position);
				if(moreReply.getMore_hind()){
					viewholdmore.image_gengduo.setImageResource(R.drawable.up);
				}else{
					viewholdmore.image_gengduo.setImageResource(R.drawable.down);
				}
				int answerNumWithQustionId = UtilGlobalData.getInstance().getNewAnswerNumWithQustionId(
						questionVO.getQuestion_id(), moreReply.getSolution_id());
				if (answerNumWithQustionId > 0) viewholdmore.pot_consultation3.setVisibility(View.VISIBLE);
				else viewholdmore.pot_consultation3.setVisibility(View.GONE);
				// The position is kept as the view id so the click handler can find this
				// MoreReplyVO in defaulDate.
				viewholdmore.linear.setId(position);
				viewholdmore.linear.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int position = v.getId();
						// Ignores ids that are no longer inside defaulDate.
						if (defaulDate.size() > 0 && position < defaulDate.size()) {
							MoreReplyVO moreReplyVO = (MoreReplyVO) defaulDate.get(position);
							
							//展开
							if(moreReplyVO.getMore_hind()){
								moreReplyVO.setMore_hind(false);
								List<SolutionReplyVO> replyMoreList = moreReplyVO.getReplyMoreList();
								// Expanding inserts the replies, in order, right after the toggle
								// row. Example: with the toggle at 2 and replies r0 and r1, r0
								// goes to 3 and r1 to 4, and later rows shift down by two.
								for (int i = 0; i < replyMoreList.size(); i++) {
									defaulDate.add(position + i + 1, replyMoreList.get(i));
								}
								notifyDataSetChanged();
							}
							else
							//收缩起部分消息了～
							{
								moreReplyVO.setMore_hind(true);
								// Collapsing removes the same number of entries, working backwards
								// from the end so each index stays valid: with two replies it
								// removes 4, then 3. This relies on the replies still sitting
								// directly after the toggle row.
								int i = moreReplyVO.getReplyMoreList().size();
								while (i-->0) {
									defaulDate.remove(position + i + 1);
								}
								notifyDataSetChanged();
							}
						}
					}
				});
				
			}
		}
		if (convertView != null) {
			ViewholdSulotion hold1 = (ViewholdSulotion) convertView.getTag(R.id.tag_first);
			ViewholdLeftReply hold2 = (ViewholdLeftReply) convertView.getTag(R.id.tag_second);
			ViewholdRightReply hold3 = (ViewholdRightReply) convertView.getTag(R.id.tag_third);
			ViewholdMoreReply hold4 = (ViewholdMoreReply) convertView.getTag(R.id.tag_four);
		}
		return convertView;
	}
	
	@OnClick(R.id.consultationuserinfo_item_iamge)
	private void praise(View v) {
		SolutionVO solutionVO = (SolutionVO) v.getTag();
		// 目前发现 解决方案没有点赞功能
	}
	
	public OnClickListener getPraiseListener() {
		return praiseListener;
	}

	public void setPraiseListener(OnClickListener praiseListener) {
		this.praiseListener = praiseListener;
	}

	private class ViewholdQuestionDescript {
		@ViewInject(R.id.consultationuserinfoheader_info)
		private TextView question_description;
		@ViewInject(R.id.consultation_nickname)
		private TextView nickname;
		@ViewInject(R.id.consultation_time)
		private TextView publish_time;
		@ViewInject(R.id.question_publisher_headimage)
		private RoundedCornerImageView avatar;
		@ViewInject(R.id.limit_time)
		private TextView header_prompt;
	}
	private class ViewholdSulotion {
		@ViewInject(R.id.consultationuserinfo_item_iamge)
		private RoundedCornerImageView imageView;
		@ViewInject(R.id.consultationuserinfo_item_name)
		private TextView name;
		@ViewInject(R.id.consultationuserinfo_item_content)
		private TextView content;
		// 点赞数
		@ViewInject(R.id.consultationuserinfo_item_zan)
		private TextView zan;
		@ViewInject(R.id.consultationuserinfo_item_button_praise)
		private RelativeLayout zanLayout;
		@ViewInject(R.id.consultationuserinfo_item_zanimage)
		private ImageView zan_img;
		
		
		//采纳
		@ViewInject(R.id.consultationuserinfo_item_button_evaluate)
		private LinearLayout caina;
		@ViewInject(R.id.consultationuserinfo_item_cainaimage)
		private ImageView cainaimage;
		
		@ViewInject(R.id.consultationuserinfo_item_button_reply)
		private RelativeLayout reply_lawyer_linearlayout;
		
		@ViewInject(R.id.send_heart)
		private RelativeLayout send_heart;
		
		//联系律师
		@ViewInject(R.id.rl_contact_lawyer)
		private RelativeLayout rl_contact_lawyer;

	}

	private class ViewholdLeftReply {
		@ViewInject(R.id.left_head_image)
		private RoundedCornerImageView left_head_image;
		@ViewInject(R.id.left_lawyer_name)
		private TextView left_lawyer_name;
		@ViewInject(R.id.left_text_content)
		private TextView left_text_content;
		@ViewInject(R.id.left_create_time)
		private TextView left_create_time;
	}
	
	private class ViewholdRightReply {
		@ViewInject(R.id.right_head_image)
		private RoundedCornerImageView right_head_image;
		@ViewInject(R.id.right_lawyer_name)
		private TextView right_lawyer_name;
		@ViewInject(R.id.right_text_content)
		private TextView right_text_content;
		@ViewInject(R.id.right_create_time)
		private TextView right_create_time;
	}
	
	private class ViewholdMoreReply {
		@ViewInject(R.id.image_gengduo)
		private ImageView image_gengduo;
		
		@ViewInject(R.id.linear)
		private LinearLayout linear;
		
		@ViewInject(R.id.pot_consultation3)
		private ImageView pot_consultation3;
	}
	
	/**
	 * Opens LawyerInfoActivity with the shared lawyerVO. A solution tagged under tag_first
	 * supplies lawyer_id, and a reply tagged under tag_second supplies the reply's user_id. A view
	 * with neither tag does nothing, and signed-out users are sent to registration instead.
	 */
	private class LawyerInfoClick implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (StaticConstant.getUserInfoResult() == null) {
				consultationUserInfoFragment.showToast("请注册/登录");
				consultationUserInfoFragment.toOtherActivity(RegisterActivity.class, null);
			} else {
				if (v.getTag(R.id.tag_first) != null) {
					SolutionVO solutionVO = (SolutionVO) v.getTag(R.id.tag_first);
					lawyerVO.setUser_id(solutionVO.getLawyer_id());
					Bundle bundle = new Bundle();
					bundle.putSerializable("LawyerVO", lawyerVO);
					consultationUserInfoFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
				} else if (v.getTag(R.id.tag_second) != null) {
					SolutionReplyVO solutionVO = (SolutionReplyVO) v.getTag(R.id.tag_second);
					lawyerVO.setUser_id(solutionVO.getUser_id());
					Bundle bundle = new Bundle();
					bundle.putSerializable("LawyerVO", lawyerVO);
					consultationUserInfoFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
				}
			}
		}  
		
	}
	
	/**
	 * Opens SendHeartActivity for the tagged solution with type freeConsul plus the lawyer,
	 * solution and question ids. Signed-out users go to registration, and any exception is only
	 * printed.
	 */
	private class SendHeartListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				if (StaticConstant.getUserInfoResult() == null) {
					consultationUserInfoFragment.showToast("请注册/登录");
					consultationUserInfoFragment.toOtherActivity(RegisterActivity.class, null);
				} else {
					SolutionVO solutionVO = (SolutionVO) v.getTag();
					if (solutionVO != null) {
						Bundle bundle = new Bundle();
						bundle.putInt("lawyerID", solutionVO.getLawyer_id());
						bundle.putString("type", "freeConsul");
						bundle.putInt("solution_id", solutionVO.getSolution_id());
						bundle.putInt("question_id", solutionVO.getQuestion_id());
						consultationUserInfoFragment.toOtherActivity(SendHeartActivity.class, bundle);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Adopts a solution by building an AddEvaluateParam with the fixed values 5 and 2 plus the
	 * tagged solution's lawyer and solution ids, then sending it through the controller.
	 * Signed-out users go to registration, and exceptions are only printed.
	 */
	private class EvaluateListener implements OnClickListener {
		private ConsultationUserInfoFragment consultationUserInfoFragment;
		public EvaluateListener(ConsultationUserInfoFragment consultationUserInfoFragment) {
			this.consultationUserInfoFragment = consultationUserInfoFragment;
		}

		@Override
		public void onClick(View v) {
			try {
				if (StaticConstant.getUserInfoResult() == null) {
					consultationUserInfoFragment.showToast("请注册/登录");
					consultationUserInfoFragment.toOtherActivity(RegisterActivity.class, null);
				} else {
					SolutionVO solutionVO = (SolutionVO) v.getTag();
					if (solutionVO != null) {
						// Created on the first adoption click and kept in the adapter field, so
						// later clicks reuse it.
						if (controller == null) {
							controller = new URL_ADD_EVALUATE_Controller(consultationUserInfoFragment, "freeConsultation");
						}
						AddEvaluateParam addEvaluateParam = new AddEvaluateParam();
						addEvaluateParam.setEvaluate_source(5);
						addEvaluateParam.setEvaluate(2);
						addEvaluateParam.setLawyer_id(solutionVO.getLawyer_id());
						addEvaluateParam.setSource_id(solutionVO.getSolution_id());
						controller.addEvaluate(addEvaluateParam);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
