// Stand-in for the SwipeBackLayout library: the layout that would let a screen be swiped away.
// The swipe gesture is not emulated, so the edge setting changes nothing.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    /** A swipe starting at the left edge. */
    public static final int EDGE_LEFT = 1;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /** Accepted; which edges (EDGE_* flags) a swipe may start from. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
    }
}
