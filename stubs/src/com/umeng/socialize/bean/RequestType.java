/*
 * Stand-in for the Umeng social SDK's RequestType: the kind of service that UMServiceFactory hands
 * out.
 */
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
