/*
 * Takes all its popup behaviour from BottomPopUp: it is focusable and closes on an outside touch.
 */
package com.cylatro.lxb.view.popup;

import android.view.View;

/**
 * 下拉弹出框，用 showAsDropDown(anchor) 显示在筛选条下方，左边与 anchor 对齐
 */
public class DropPopUp extends BottomPopUp {

    public DropPopUp(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
