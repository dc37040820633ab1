package com.cylatro.lxb.view.popup;

import android.view.Gravity;
import android.view.View;

/**
 * 右侧下拉弹出框，用 showAsDropDown(anchor) 显示在筛选条下方，右边与 anchor 对齐
 */
public class DropPopUpRight extends BottomPopUp {

    public DropPopUpRight(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Drops down below the anchor with the popup's right edge on the anchor's right edge, so a
     * filter at the right of the screen does not push the popup off screen.
     */
    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
