/*
 * Stand-in for the Umeng social SDK's QZoneShareContent: the content of a share to QZone.
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
