/*
 * Stand-in for the Easemob chat UI's chat screen, as the app opens it: the extras "user_id" (the
 * IM user to talk with) and "userName" (shown on top). It lists the conversation with that user
 * that the IM stand-in (EMChatManager) keeps in memory, and sends what is typed in the text box
 * through it; in a consult's chat (extra "consult_id") the app's server logs each line too.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixrofen.client.appointment.R;
import com.ixrofen.client.constant.StaticConstant;

public class AiFaChatActivity extends Activity {

	private String toUser;
	private String toUserName;
	private ArrayAdapter<CharSequence> adapter;
	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_chat_activity);
		toUser = getIntent().getStringExtra("user_id");
		toUserName = getIntent().getStringExtra("userName");
		if (toUserName == null) {
			toUserName = toUser;
		}
		((TextView) findViewById(R.id.em_chat_title)).setText(toUserName);

		adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.em_chat_list)).setAdapter(adapter);
		input = (EditText) findViewById(R.id.em_chat_input);
		((Button) findViewById(R.id.em_chat_send)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
		showConversation();
	}

	private void send() {
		String text = input.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		if (!EMChatManager.getInstance().sendTextMessage(toUser, text)) {
			Toast.makeText(this, "未登录聊天服务，消息未发送", Toast.LENGTH_SHORT).show();
			return;
		}
		// a consult's chat: each line is logged with the app's server too (reply_user_id: the
		// other side, whose IM name is "aifa" + user_id)
		int consultId = getIntent().getIntExtra("consult_id", 0);
		if (consultId > 0) {
			int replyUserId = toUser != null && toUser.matches("aifa\\d+") ? Integer.parseInt(toUser.substring(4)) : 0;
			StaticConstant.getInstance().sendChatMessage(replyUserId, text, consultId);
		}
		input.setText("");
		showConversation();
	}

	private void showConversation() {
		adapter.clear();
		String me = EMChatManager.getInstance().getCurrentUser();
		for (EMMessage message : EMChatManager.getInstance().getConversation(toUser)) {
			String speaker = message.getFrom().equals(me) ? "我" : toUserName;
			adapter.add(SmileUtils.getSmiledText(this, speaker + ": " + message.getText()));
		}
	}
}
