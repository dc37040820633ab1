// Stand-in for the Tingyun (NetworkBench) APM agent: the activity start/stop monitor, which records nothing.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private NBSApplicationStateMonitor() {
    }

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    /** Does nothing. */
    public void activityStarted(String activityName) {
    }

    /** Does nothing. */
    public void activityStopped(String activityName) {
    }
}
