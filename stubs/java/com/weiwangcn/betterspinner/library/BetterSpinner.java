// Stand-in for the BetterSpinner library: an AutoCompleteTextView used as a spinner, whose list
// drops down when it is touched.
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

public class BetterSpinner extends AutoCompleteTextView {

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the drop-down list when a touch on the view ends. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            showDropDown();
            return true;
        }
        return handled;
    }
}
