/*
 * Turns each <br/> into a newline so the text displays with line breaks.
 */
package com.cylatro.lxb.util.stringutil;

/**
 * 将客户端不能显示的 "<br/>" 改成换行显示
 */
public class ReplaceBr {

    public static String replace(String html) {
        if (html.indexOf("<br/>") != -1) {
            String[] strings = html.split("<br/>");
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < strings.length; i++) {
                // Empty pieces, as between two adjacent tags, are skipped, and each kept piece
                // gets a newline, so "a<br/>b" becomes "a\nb\n".
                if (IsNotNull.judge(strings[i]))
                    buffer.append(strings[i] + "\n");
            }
            html = buffer.toString();
        }
        return html;
    }
}
