// Stand-in for the SwipeBackLayout library: the activity base class, here a support-v4
// FragmentActivity. Swiping a screen away is not emulated, so the switch changes nothing.
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends FragmentActivity {

    private SwipeBackLayout swipeBackLayout;

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    /** Accepted; there is no swipe to switch on or off. */
    public void setSwipeBackEnable(boolean enable) {
    }
}
