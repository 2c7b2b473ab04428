/*
 * Backend stand-in (the app's own server can't be had): one signed request as the server took it
 * apart: the action key, the decrypted param JSON, the caller's baseInfo, and for a multipart
 * request its other fields and file parts.
 */
package com.ixrofen.server;

import java.util.Map;

import com.ixrofen.base.vo.base.BaseInfo;

public class ActionRequest {

	private final BackendServer server;
	private final String action;
	private final String json;
	private final BaseInfo baseInfo;
	private final Map<String, String> fields;
	private final Map<String, Multipart.Part> files;

	ActionRequest(BackendServer server, String action, String json, BaseInfo baseInfo,
			Map<String, String> fields, Map<String, Multipart.Part> files) {
		this.server = server;
		this.action = action;
		this.json = json;
		this.baseInfo = baseInfo;
		this.fields = fields;
		this.files = files;
	}

	public BackendServer getServer() {
		return server;
	}

	public ServerStore getStore() {
		return server.getStore();
	}

	public String getAction() {
		return action;
	}

	/** the decrypted param, as the app sent it */
	public String getJson() {
		return json;
	}

	/** the caller's baseInfo, or null when the param carried none */
	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	/** baseInfo.user_id; 0 when signed out */
	public int getUserId() {
		return baseInfo == null ? 0 : baseInfo.getUser_id();
	}

	/** the calling user, or null (signed out or unknown) */
	public StoredUser getUser() {
		return server.getStore().getUser(getUserId());
	}

	/** the calling user; a request without a known one answers userInvalid */
	public StoredUser requireUser() throws ActionError {
		StoredUser user = getUser();
		if (user == null) {
			throw ActionError.userInvalid();
		}
		return user;
	}

	/** a plain form field besides the signed ones (multipart requests: e.g. "type") */
	public String getField(String name) {
		return fields.get(name);
	}

	/** an uploaded file part, or null */
	public Multipart.Part getFile(String name) {
		return files.get(name);
	}
}
