/*
 * Fetches a UserResult for the "URL_GET_USERINFO" action on a background thread. On success it
 * updates the shared StaticConstant copy and a local cache before the callback. A "userInvalid"
 * status clears that copy and deletes the user's file.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;

import java.io.File;

/**
 * 获取个人信息
 */
public class URL_GET_USERINFO extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			UserResult baseResult = null;
			String url_map_action = "URL_GET_USERINFO";

			@Override
			public void run() {
				baseResult = (UserResult) getResultWeb(url_map_action,
						UserResult.class);
				if (baseResult != null
						&& "success".endsWith(baseResult.getStatusCode())) {
					StaticConstant.setUserInfoResult(baseResult);
					// Cached under UserResult's fully qualified class name rather than the action
					// key.
					setResultLocal(UserResult.class.getName(),
							UtilGsonTransform.toJson(baseResult), false);
					sendDataSuccess(baseResult);
				} else {
					if (baseResult != null
							&& baseResult.getStatusCode()
									.equals("userInvalid")) {
						StaticConstant.setUserInfoResult(null);
						// The path is AppData.filePath with the user id appended directly, so id
						// "42" gives filePath + "42".
						File file = new File(AppData.filePath
								+ param.getBaseInfo().getUser_id());
						if (file.exists()) {
							UtilFileManage.delete(file);
						}
					}
					sendDataFailure(baseResult);
				}
				super.run();
			}
		}.start();

	}

}
