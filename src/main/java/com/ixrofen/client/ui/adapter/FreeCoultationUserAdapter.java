package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

/**
 * @description 公开咨询列表适配器
 */
public class FreeCoultationUserAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;

	private List<QuestionVO> questionList;

	private AiFabaseFragment fabaseFragment;
	private CoultationClickListener clickListener;
	private BitmapUtils bitmapUtils;

	private HashMap<Integer, String> caseTypeMap; // 案由
	
	public FreeCoultationUserAdapter(AiFabaseFragment fabaseFragment, LayoutInflater mInflater) {
		this.fabaseFragment = fabaseFragment;
		this.mInflater = mInflater;
		this.bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(fabaseFragment.mContext);
		this.clickListener = new CoultationClickListener();
		
		// Always true here, since the field has no initializer; the shared loader is fetched once
		// per adapter.
		if(bitmapUtils == null) {
			bitmapUtils = (AiFaApplication.getInstance()).getBitmapUtils();
		}
	}

	public List<QuestionVO> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionVO> questionList) {
		this.questionList = questionList;
	}

	@Override
	public int getCount() {
		return questionList == null ? 0 : questionList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.aifa_freeconsultation_user_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);			
			
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		
		QuestionVO tempVo = questionList.get(position);
		// Shows "N people answered", taken from the solution count.
		viewHold.repost.setText(tempVo.getSolution_num() + "人回答");		
		viewHold.content.setText(tempVo.getContent());		
		// A case type id with no entry in the map, or no map at all, hides the label but keeps its
		// space.
		if(caseTypeMap == null || caseTypeMap.get(tempVo.getCase_type_id()) == null) {
			viewHold.castType.setVisibility(View.INVISIBLE);
		}else {
			viewHold.castType.setVisibility(View.VISIBLE);
			viewHold.castType.setText(caseTypeMap.get(tempVo.getCase_type_id()));
		}
		// Any non-zero value marks the question as private and shows the lock icon.
		if(tempVo.getSecret()==0){
			viewHold.iv_secret.setVisibility(View.INVISIBLE);
		}else {
			viewHold.iv_secret.setVisibility(View.VISIBLE);
		}	
		viewHold.username.setText(tempVo.getNickname());
		viewHold.user_time.setText(tempVo.getCreate_time());
		// With no avatar, a default background is set and the foreground image is cleared.
		if(StrUtil.isEmpty(tempVo.getAvatar())){
			viewHold.user_head_image.setImageDrawable(null);
			viewHold.user_head_image.setBackgroundResource(R.drawable.default_avatar);
		}else {
			bitmapUtils.display(viewHold.user_head_image, tempVo.getAvatar(), bitmapLoadCallBack);
		}
		
		
		// 得到问题相关回复消息数
		int questionAnswerNumWithQustionId = UtilGlobalData.getInstance().getNewQuestionAnswerNumWithQustionId(tempVo.getQuestion_id());		
		// The red dot shows only while unread answers are counted for this question in the global
		// store.
		if(questionAnswerNumWithQustionId > 0) {
			viewHold.pot_consultation2.setVisibility(View.VISIBLE);
		} else {
			viewHold.pot_consultation2.setVisibility(View.GONE);
		}
		// A keyed tag is used because the plain tag already holds the ViewHold.
		convertView.setTag(R.id.tag_second, tempVo);
		convertView.setOnClickListener(clickListener);
		
		return convertView;
	}

	public void setCaseTypeMap(HashMap<Integer, String> caseTypeMap) {
		this.caseTypeMap = caseTypeMap;
	}
	
	
	private class ViewHold {		
		@ViewInject(R.id.user_head_image)
		private ImageView user_head_image;
		
		
		// 不公开问题
		@ViewInject(R.id.iv_secret)		
		private ImageView iv_secret;
		
		@ViewInject(R.id.freeconsultation_item_casttype)
		private TextView castType;
		
		@ViewInject(R.id.freeconsultation_item_repost)
		private TextView repost;
		
		@ViewInject(R.id.freeconsultation_item_content)
		private TextView content;
		
		@ViewInject(R.id.user_nickname)
		private TextView username;
		
		@ViewInject(R.id.user_time)
		private TextView user_time;
		
		//收到回答红点
		@ViewInject(R.id.pot_consultation2)
		private ImageView pot_consultation2;		
	}
	
	private class CoultationClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			QuestionVO tempVo = (QuestionVO)v.getTag(R.id.tag_second);
			if(tempVo != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("QuestionVO", tempVo);		
				fabaseFragment.toOtherActivity(ConsultationUserInfoActivity.class,bundle);
				
				// The stat event is recorded only after navigation starts, and only for rows that
				// carry a question.
				UtilUMStat.eventStat(fabaseFragment.mContext, UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_DETAIL,tempVo.getContent());
			}
		}
	}
}
