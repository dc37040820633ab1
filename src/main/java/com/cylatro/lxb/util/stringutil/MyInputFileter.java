/*
 * Input filter that strips HTML tags from each piece of typed or pasted text before it reaches the
 * field.
 */
package com.cylatro.lxb.util.stringutil;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 将文本内容去除标签
 */
public class MyInputFileter implements InputFilter{
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        //去除标签
        CharSequence delHtml = StringUnhtmlFormat.delHTMLTag(source.toString());
        return delHtml;
    }
}
