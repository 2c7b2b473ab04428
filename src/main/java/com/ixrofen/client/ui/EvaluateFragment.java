/*
 * Lets the user rate a lawyer's solution with one to five stars and optional text, then sends the
 * rating. Each star tap goes to setStar, which stores the count in evaluate, fills the stars up to
 * that count and may replace the text with a matching preset label. Submit builds an
 * AddEvaluateParam from solutionVO, the stored count and the text, and hands it to a controller
 * created on first use. The reply comes back through showUI. setSolutionVO must be called before
 * submit, because submit does nothing while solutionVO is null.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ADD_EVALUATE_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 律师评价界面
 */
public class EvaluateFragment extends AiFabaseFragment {

	/**
	 * Five star images that setStar shows as filled or outlined. They are injected in
	 * onCreateView, so they are null until the view exists.
	 */
	@ViewInject(R.id.evlauate_star_1)
	private ImageView star1;
	@ViewInject(R.id.evlauate_star_2)
	private ImageView star2;
	@ViewInject(R.id.evlauate_star_3)
	private ImageView star3;
	@ViewInject(R.id.evlauate_star_4)
	private ImageView star4;
	@ViewInject(R.id.evlauate_star_5)
	private ImageView star5;
	/**
	 * Labels under the stars. setStar resets all five to gray5 and darkens only the one whose
	 * preset text it writes.
	 */
	@ViewInject(R.id.text_color_1)
	private TextView color1;
	@ViewInject(R.id.text_color_2)
	private TextView color2;
	@ViewInject(R.id.text_color_3)
	private TextView color3;
	@ViewInject(R.id.text_color_4)
	private TextView color4;
	@ViewInject(R.id.text_color_5)
	private TextView color5;
	@ViewInject(R.id.evlauate_content_edit)
	private EditText contentEditText;
	
	/**
	 * Created on the first submit with this fragment passed in, then reused for later submits.
	 */
	private URL_ADD_EVALUATE_Controller controller;
	private SolutionVO solutionVO;
	private QuestionVO questionVO;
	/**
	 * The star count that submit sends. It stays 3 if the user never taps a star.
	 */
	private int evaluate=3;//记录星星数量

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// An inflate or inject failure is only printed, and the method still returns whatever
		// fragmentView held.
		try {
			fragmentView = inflater.inflate(R.layout.aifa_evaluate_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
		super.getData();
	}

	/**
	 * A toast is shown only for a "success" status that carries a non-empty info text; other
	 * results go straight to the base class. A "success" status also sets RESULT_OK and closes
	 * the screen.
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		try {
			if (result != null
					&& result.getStatusCode().equals(
							"success")&&!StrUtil.isEmpty(result.getStatusCodeInfo())) {
				showToast(result.getStatusCodeInfo());
			}
			super.showUI(result);
			if (result != null && "success".equals(result.getStatusCode())) {
				FragmentActivity activity = getActivity();
				if (activity != null) {
					activity.setResult(FragmentActivity.RESULT_OK, new Intent());
					activity.finish();
				}
			}
		} catch (Exception e) {
		
			e.printStackTrace();
		}
	}

	public SolutionVO getSolutionVO() {
		return solutionVO;
	}

	public QuestionVO getQuestionVO() {
		return questionVO;
	}

	public void setSolutionVO(SolutionVO solutionVO) {
		this.solutionVO = solutionVO;
	}

	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}
	
	/**
	 * The star value is 1 to 5. Star i is filled when star >= i. For example, star=3 fills stars 1
	 * to 3 and outlines stars 4 and 5. A value outside 1 to 5 still sets evaluate, but the
	 * switch's default branch leaves the text and labels unchanged.
	 */
	private void setStar(int star){
		this.evaluate=star;
		if(star>=1){
			star1.setBackgroundResource(R.drawable.aifa_icon_star_down);
		}else{
			star1.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if(star>=2){
			star2.setBackgroundResource(R.drawable.aifa_icon_star_down);
		}else{
			star2.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if(star>=3){
			star3.setBackgroundResource(R.drawable.aifa_icon_star_down);
		}else{
			star3.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if(star>=4){
			star4.setBackgroundResource(R.drawable.aifa_icon_star_down);
		}else{
			star4.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		if(star>=5){
			star5.setBackgroundResource(R.drawable.aifa_icon_star_down);
		}else{
			star5.setBackgroundResource(R.drawable.aifa_icon_star_up);
		}
		
		// All labels are reset first, so only the current rating's label stays highlighted.
		color1.setTextColor(getResources().getColor(R.color.main_text_gray5));
		color2.setTextColor(getResources().getColor(R.color.main_text_gray5));
		color3.setTextColor(getResources().getColor(R.color.main_text_gray5));
		color4.setTextColor(getResources().getColor(R.color.main_text_gray5));
		color5.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String contentStr=contentEditText.getText().toString().trim();
		// The text is overwritten only when it is empty or still holds one of the five presets, so
		// words the user typed survive star changes. For example, if the user typed their own
		// comment and then taps 5 stars, the stars update, the text stays and no label is
		// darkened.
		if(StrUtil.isEmpty(contentStr)||contentStr.equals("差")||contentStr.equals("一般")||contentStr.equals("满意")||contentStr.equals("非常满意")||contentStr.equals("无可挑剔")){
			switch (star) {
			case 1:
				 contentEditText.setText("差");
				 color1.setTextColor(getResources().getColor(R.color.main_text_gray0));
				break;
			case 2:
				contentEditText.setText("一般");
				 color2.setTextColor(getResources().getColor(R.color.main_text_gray0));
				break;
			case 3:
				contentEditText.setText("满意");
				 color3.setTextColor(getResources().getColor(R.color.main_text_gray0));
				break;
			case 4:
				contentEditText.setText("非常满意");
				 color4.setTextColor(getResources().getColor(R.color.main_text_gray0));
				break;
			case 5:
				contentEditText.setText("无可挑剔");
				 color5.setTextColor(getResources().getColor(R.color.main_text_gray0));
				break;

			default:
				break;
			}
		}
	}
	
	/**
	 * 一星
	 * @param v
	 */
	@OnClick(R.id.evlauate_star_item_1)
	private void onStar1(View v){
		setStar(1);
	}
	
	/**
	 * 2星
	 * @param v
	 */
	@OnClick(R.id.evlauate_star_item_2)
	private void onStar2(View v){
		setStar(2);
	}
	
	/**
	 * 3星
	 * @param v
	 */
	@OnClick(R.id.evlauate_star_item_3)
	private void onStar3(View v){
		setStar(3);
	}
	
	/**
	 * 4星
	 * @param v
	 */
	@OnClick(R.id.evlauate_star_item_4)
	private void onStar4(View v){
		setStar(4);
	}
	
	/**
	 * 5星
	 * @param v
	 */
	@OnClick(R.id.evlauate_star_item_5)
	private void onStar5(View v){
		setStar(5);
	}
	
	/**
	 * 提交
	 * @param v
	 */
	@OnClick(R.id.evaluate_submit)
	private void submit(View v){
		// Without solutionVO there is no lawyer id or source id to send, so the tap does nothing.
		if(solutionVO!=null){
			if(controller==null){
				controller=new URL_ADD_EVALUATE_Controller(this);
			}
			AddEvaluateParam addEvaluateParam=new AddEvaluateParam();
			// The fixed source value 5 is sent with every rating from this screen.
			addEvaluateParam.setEvaluate_source(5);
			addEvaluateParam.setEvaluate(evaluate);
			addEvaluateParam.setLawyer_id(solutionVO.getLawyer_id());
			addEvaluateParam.setSource_id(solutionVO.getSolution_id());
			String contentStr=contentEditText.getText().toString().trim();
			// Empty text falls back to "满意", the three-star label, whatever the star count. For
			// example, one star with a cleared box sends evaluate 1 with content "满意".
			if(StrUtil.isEmpty(contentStr)){
				contentStr="满意";
			}
			addEvaluateParam.setContent(contentStr);
			controller.addEvaluate(addEvaluateParam);
			// RESULT_OK is set and the activity finishes in showUI once a successful result arrives.
		}
	}
}
