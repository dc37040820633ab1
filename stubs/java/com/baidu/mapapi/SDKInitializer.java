// Stand-in for the Baidu map SDK: its initialisation, which has nothing to set up here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    /** Does nothing. */
    public static void initialize(Context context) {
    }
}
