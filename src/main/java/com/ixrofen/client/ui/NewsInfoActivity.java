/*
 * Shows one news item in NewsInfoFragment, reading the NewsVO, an optional MessageVO, an
 * "open_top" marker and a "from" value from the intent extras. When "from" is empty, the right
 * title-bar button shows a share icon and opens ShareActivity with the item's heading, subheading
 * and id, and logs a click event. Back, by title-bar arrow or back key, finishes when
 * AiFaNotificationReceiver.appIsOpen is true; otherwise it opens WelcomeActivity and finishes only
 * when open_top equals "open_top". onNewIntent rereads the extras and reloads the fragment with
 * the new item.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.push.AiFaNotificationReceiver;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;

public class NewsInfoActivity extends AiFaBaseActivity
{
    private NewsInfoFragment infoFragment;
    private NewsVO tempVo=null;
    private String open_top;
    private MessageVO messageVO;
    /**
     * Empty by default, which keeps sharing on; any non-empty "from" extra turns it off.
     */
    private String from="";
    
    
    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        // Extras are read before the fragment is built so it receives the item and message, and
        // the title is set from the subheading.
        parseIntent();
        infoFragment = new NewsInfoFragment();
        infoFragment.setTempVo(tempVo);
        infoFragment.setMessageVO(messageVO);
        if (StrUtil.isEmpty(from))
        	getTitleBar().getRightImage().setImageResource(R.drawable.share);
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Without a news item or with a non-empty "from", tapping does nothing.
				if(tempVo!=null&&StrUtil.isEmpty(from)){
					Intent intent = new Intent(NewsInfoActivity.this,ShareActivity.class);
					UMShareManager.ShareData data = new UMShareManager.ShareData();
					data.setShareType(UMShareManager.ShareType.ShareType_News);
					
					data.setTitle(tempVo.getHeading());
					data.setContent(tempVo.getSubheading());
					data.setId(tempVo.getNews_id());
			    	Bundle b = new Bundle();
			    	b.putSerializable("data", data);
			    	intent.putExtras(b);
					startActivity(intent);
					UtilUMStat.eventStat(NewsInfoActivity.this, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "新闻资讯");
				}
			}
		});
        setFragmentView(infoFragment);
        getTitleBar().getLeftImage().setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                    	// When the app is not marked open and open_top is missing or different,
                    	// this tap does nothing.
                    	if(!AiFaNotificationReceiver.appIsOpen){
                			if(!StrUtil.isEmpty(open_top)&&"open_top".equals(open_top)){
                			    startActivity(new Intent(NewsInfoActivity.this, WelcomeActivity.class));
                			    finish();
                			}
                		}else{
                			finish();
                		}
                    }
                });
    }
    
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes parseIntent read the new extras; tempVo is overwritten
        // even when absent, while fields whose extras are missing keep their old values.
        setIntent(intent);
        parseIntent();
        infoFragment.setTempVo(tempVo);
        infoFragment.getData();
    }
    
    
    private void parseIntent()
    {
        if(getIntent().getExtras()!=null){
            tempVo=(NewsVO) getIntent().getExtras().getSerializable("NewsVO");
            if(getIntent().getExtras().getSerializable("open_top")!=null){
    			open_top=(String) getIntent().getExtras().getSerializable("open_top");
    		}
            if(getIntent().getExtras().getSerializable("messagevo")!=null){
            	messageVO=(MessageVO) getIntent().getExtras().getSerializable("messagevo");
            }
            
            if (getIntent().getExtras().getSerializable("from") != null) {
				from = (String) getIntent().getExtras().getString("from");
			}
        }
        // The title becomes the subheading only when it is non-empty; otherwise the title is left
        // as it was.
        if (tempVo != null && !StrUtil.isEmpty(tempVo.getSubheading()))
            getTitleBar().setTitleBarText(tempVo.getSubheading());
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
        	// Same rule as the title-bar arrow; the event is still passed to the base class
        	// afterwards.
        	if(!AiFaNotificationReceiver.appIsOpen){
    			if(!StrUtil.isEmpty(open_top)&&"open_top".equals(open_top)){
    			    startActivity(new Intent(NewsInfoActivity.this, WelcomeActivity.class));
    			    finish();
    			}
    		}else{
    			finish();
    		}
        }
        return super.onKeyDown(keyCode, event);
    }
}
