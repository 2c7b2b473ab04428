/*
 * Stand-in for the Umeng social SDK's UMServiceFactory: one UMSocialService per descriptor.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

	private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

	private UMServiceFactory() {
	}

	public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
		String key = descriptor + "/" + type;
		UMSocialService service = SERVICES.get(key);
		if (service == null) {
			service = new UMSocialService();
			SERVICES.put(key, service);
		}
		return service;
	}
}
