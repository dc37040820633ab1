// Stand-in for the Umeng social SDK: a single-sign-on handler. No sign-in activity is ever started
// here, so there is no sign-in result to take in.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    /** Does nothing: no authorization is in progress. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
