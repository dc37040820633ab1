package com.cylatro.lxb.view.popup;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 新版本提示弹出框（升级说明 + 取消 / 更新），全屏显示
 */
public class NewVersionPopUp extends PopupWindow {

    /**
     * Half-transparent black, so the screen behind the prompt is dimmed.
     */
    private static final int DIM_COLOR = 0x80000000;

    /**
     * Focusable, so BACK closes it; with a background set, a touch outside the content closes it
     * too.
     */
    public NewVersionPopUp(View contentView, int width, int height) {
        super(contentView, width, height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(DIM_COLOR));
    }
}
