package com.cylatro.lxb.view.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉弹出框，用 showAsDropDown(anchor) 显示在筛选条下方，左边与 anchor 对齐
 */
public class DropPopUp extends PopupWindow {

    /**
     * Focusable, so BACK closes it; with a background set, a touch outside the content closes it
     * too. The background is transparent: the content layout paints its own look.
     */
    public DropPopUp(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
