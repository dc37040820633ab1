// Stand-in for the Umeng social SDK: the Sina Weibo single-sign-on handler (no Weibo sign-in here).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
    }
}
