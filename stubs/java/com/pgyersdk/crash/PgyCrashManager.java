// Stand-in for the Pgyer crash-report SDK: crashes are not collected or sent anywhere.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    private PgyCrashManager() {
    }

    /** Does nothing. */
    public static void register(Context context, String appId) {
    }
}
