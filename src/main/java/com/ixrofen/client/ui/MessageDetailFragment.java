/*
 * Shows one message's title, time and content, then asks StaticConstant to mark it read by id and
 * type. The MessageVO must be set through setMessageVo before the view is created, because it is
 * rendered once in onCreateView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 消息详情
 */
public class MessageDetailFragment extends AiFabaseFragment{
	@ViewInject(com.example.aifa_vo.R.id.title)
	private TextView title;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.content)
	private TextView content;
	
	private MessageVO messageVO;
	
	public MessageDetailFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView=inflater.inflate(R.layout.aifa_message_detail_layout, container,false);
        ViewUtils.inject(this, fragmentView);
        // Runs after injection, because it writes into the injected views.
        initDate();
        
        
		return fragmentView;
	}
	
	private void initDate(){
		// With no message, the layout keeps its defaults and no read update is sent.
		if(messageVO!=null){
			// An empty title hides the title view instead of showing a blank line.
			if(!StrUtil.isEmpty(messageVO.getTitle())){
				title.setText(messageVO.getTitle());
			}else{
				title.setVisibility(View.GONE);
			}
			time.setText(messageVO.getCreate_time());
			content.setText(messageVO.getContent());
			
			//请求接口 更新为已读
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
	}

	/**
	 * Must be called before onCreateView; a later call does not refresh the shown text.
	 */
	public void setMessageVo(MessageVO messageVO){
		this.messageVO=messageVO;
	}

}
