/*
 * Backend stand-in (the app's own server can't be had): an action's error reply, the statusCode
 * the app tells apart and the statusCodeInfo it shows.
 */
package com.ixrofen.server;

public class ActionError extends Exception {

	private static final long serialVersionUID = 4178316400918772541L;

	private final String statusCode;

	public ActionError(String statusCode, String statusCodeInfo) {
		super(statusCodeInfo);
		this.statusCode = statusCode;
	}

	/** "failure": the app shows statusCodeInfo */
	public static ActionError failure(String statusCodeInfo) {
		return new ActionError("failure", statusCodeInfo);
	}

	/** "userInvalid": no user, or an unknown one; the app signs the user out */
	public static ActionError userInvalid() {
		return new ActionError("userInvalid", "用户信息已失效，请重新登录");
	}

	public String getStatusCode() {
		return statusCode;
	}
}
