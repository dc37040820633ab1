// Stand-in for the Umeng social SDK: the share service's settings.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /** Accepted; the stand-in never starts a sign-in, so the handler is never asked for. */
    public void setSsoHandler(UMSsoHandler handler) {
    }

    /**
     * The handler whose sign-in activity was started with this request code. The stand-in starts
     * none, so no request code belongs to a handler: always null.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    /** Does nothing: the stand-in shows no toasts. */
    public void closeToast() {
    }
}
