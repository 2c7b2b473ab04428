/*
 * Stand-in for the Umeng social SDK's SocializeEntity: the service's share entity (its descriptor
 * and the media it posted) that a share listener is told about.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.BaseShareContent;

public class SocializeEntity {

	private final String descriptor;
	private final BaseShareContent shareMedia;

	public SocializeEntity(String descriptor, BaseShareContent shareMedia) {
		this.descriptor = descriptor;
		this.shareMedia = shareMedia;
	}

	public String getDescriptor() {
		return descriptor;
	}

	public BaseShareContent getShareMedia() {
		return shareMedia;
	}
}
