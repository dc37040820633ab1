package com.cylatro.lxb.view.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 底部弹出框（确认、取消等），一般用 showAtLocation(parent, Gravity.BOTTOM, 0, 0) 显示
 */
public class BottomPopUp extends PopupWindow {

    /**
     * Focusable, so BACK closes it; with a background set, a touch outside the content closes it
     * too. The background is transparent: the content layout paints its own look.
     */
    public BottomPopUp(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
