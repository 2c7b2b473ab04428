/*
 * Stand-in for the Umeng social SDK's UMSsoHandler: takes the result of a third-party sign-in
 * screen that was opened with its request code. No platform's sign-in is rebuilt.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public abstract int getRequestCode();

	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
