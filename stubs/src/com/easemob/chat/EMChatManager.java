/*
 * Stand-in for the Easemob IM SDK's EMChatManager. No IM server is reached: login (on a worker
 * thread, like the SDK, then the callback) makes the user the current one, logout ends that, and
 * text messages are kept in memory for this process; a conversation is the messages between the
 * current user and another one.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {

	/** 用户名或密码为空 */
	public static final int ERROR_INVALID_USER = 202;

	private static final EMChatManager INSTANCE = new EMChatManager();

	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private volatile String currentUser;

	private EMChatManager() {
	}

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	public void login(final String username, final String password, final EMCallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (username == null || username.length() == 0 || password == null || password.length() == 0) {
					callBack.onError(ERROR_INVALID_USER, "invalid user name or password");
					return;
				}
				// Any non-empty name and password log in here, whereas the Easemob SDK checks them
				// with its server and calls onError for a wrong password.
				currentUser = username;
				callBack.onSuccess();
			}
		}, "EMChatManager-login").start();
	}

	public void logout() {
		currentUser = null;
	}

	/** 会话都在内存中，无需加载 */
	public void loadAllConversations() {
	}

	/** 当前登录的用户，未登录时为null */
	public String getCurrentUser() {
		return currentUser;
	}

	/** 以当前用户发给to；未登录时不发送，返回false */
	public synchronized boolean sendTextMessage(String to, String text) {
		String from = currentUser;
		if (from == null || to == null) {
			return false;
		}
		messages.add(new EMMessage(from, to, text));
		return true;
	}

	/** 当前用户与user之间的消息，按时间先后 */
	public synchronized List<EMMessage> getConversation(String user) {
		List<EMMessage> conversation = new ArrayList<EMMessage>();
		String me = currentUser;
		if (me == null || user == null) {
			return conversation;
		}
		for (EMMessage message : messages) {
			if ((me.equals(message.getFrom()) && user.equals(message.getTo()))
					|| (user.equals(message.getFrom()) && me.equals(message.getTo()))) {
				conversation.add(message);
			}
		}
		return conversation;
	}
}
