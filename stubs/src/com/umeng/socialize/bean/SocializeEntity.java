/*
 * Stand-in for the Umeng social SDK's SocializeEntity: the share entity that a share listener is
 * told about; the stand-in posts nothing, so it carries nothing.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
