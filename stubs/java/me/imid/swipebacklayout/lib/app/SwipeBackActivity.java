// Stand-in for the SwipeBackLayout library: the activity base class, here a support-v4
// FragmentActivity. Swiping a screen away is not emulated; the switch and the layout are kept.
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends FragmentActivity {

    private SwipeBackLayout swipeBackLayout;
    private boolean swipeBackEnabled = true;

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) {
            swipeBackLayout = new SwipeBackLayout(this);
        }
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnabled = enable;
    }
}
