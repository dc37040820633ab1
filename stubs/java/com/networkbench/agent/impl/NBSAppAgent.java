// Stand-in for the Tingyun (NetworkBench) APM agent: no monitoring runs; the builder calls do nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    /** Does nothing. */
    public void start(Context context) {
    }
}
