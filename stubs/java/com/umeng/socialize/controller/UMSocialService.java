// Stand-in for the Umeng social SDK: the share service, holding the share text and its settings.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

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

    /** Opens the share board: here Android's own share chooser with the share text. */
    public void openShare(Activity activity, boolean forceToSso) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareContent);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
