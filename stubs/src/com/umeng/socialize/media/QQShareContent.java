/*
 * Stand-in for the Umeng social SDK's QQShareContent: the content of a share to QQ.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
