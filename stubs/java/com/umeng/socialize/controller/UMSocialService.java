// Stand-in for the Umeng social SDK: the share service, holding the share text and its settings.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {

    private String shareContent;
    private SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    /** The text a share from this service carries. */
    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setConfig(SocializeConfig config) {
        if (config != null) {
            this.config = config;
        }
    }
}
