/*
 * A TextView subclass that adds nothing, inflated from XML through the context-and-attributes
 * constructor.
 */
package com.cylatro.lxb.view.fontawesome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 图标文字，用作标题栏左边的返回按钮
 */
public class FontAwesomeText extends TextView {

    public FontAwesomeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
