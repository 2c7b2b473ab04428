/*
 * Fetches a MessageListResult in the background. It calls sendDataSuccess when the status passes
 * the "success" check, and sendDataFailure when it does not or when no result came back.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_MESSAGE_LIST extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			MessageListResult messageList = null;
			String url_get_message_list = "URL_GET_MESSAGE_LIST";

			@Override
			public void run() {
				// Only the worker thread waits on this request.
				messageList = getResultWeb(url_get_message_list,MessageListResult.class);
				if (messageList != null
						&& "success".endsWith(messageList.getStatusCode())) {
					sendDataSuccess(messageList);
				} else {
					sendDataFailure(messageList);
				}
				super.run();
			}
		}.start();
	}
}
