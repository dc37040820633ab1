/*
 * Shows the sec_league_details layout in a FragmentActivity and reports its start and stop to the
 * NBS application state monitor under the class's simple name. onClick only records the click with
 * NBSEventTrace and does nothing else.
 */
package com.cylatro.lxb.activity.my;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cylatro.lxb.R;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TestFragnentActivity extends FragmentActivity
        implements View.OnClickListener, TraceFieldInterface {

    /**
     * The one-argument onCreate is the one the platform calls on a normal launch, so the layout is
     * set there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_league_details);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }


    @Override
    public void onStart() {
        super.onStart();
        // activityStarted and activityStopped receive the same simple name, so each start can be
        // matched with its stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
    }
}
