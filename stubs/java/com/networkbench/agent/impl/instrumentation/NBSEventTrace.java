// Stand-in for the Tingyun (NetworkBench) APM agent: click tracing, which records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSEventTrace {

    private NBSEventTrace() {
    }

    /** Does nothing. */
    public static void onClickEvent(View view) {
    }
}
