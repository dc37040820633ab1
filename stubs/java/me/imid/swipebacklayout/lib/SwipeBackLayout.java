// Stand-in for the SwipeBackLayout library: the layout that would let a screen be swiped away.
// The swipe gesture itself is not emulated; the layout only keeps which edges are tracked.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    /** A swipe starting at the left edge. */
    public static final int EDGE_LEFT = 1;

    private int edgeFlags = EDGE_LEFT;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    /** Which edges (EDGE_* flags) a swipe may start from. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }
}
