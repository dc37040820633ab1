package com.cylatro.lxb.util.stringutil;

/**
 * 将文本中的 unicode 转义（反斜杠 + u + 四位十六进制）还原成字符
 */
public class DecodeUnicode {

    /**
     * Each backslash-u escape with four hex digits becomes its character, so the text
     * (backslash)u4e2d(backslash)u6587abc becomes "中文abc". A backslash-u not followed by four hex
     * digits is kept as it is. null gives "" so that callers such as ReplaceBr.replace get a string.
     */
    public static String decodeUnicode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length() && text.charAt(i + 1) == 'u'
                    && isHex4(text, i + 2)) {
                buffer.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                buffer.append(c);
                i++;
            }
        }
        return buffer.toString();
    }

    private static boolean isHex4(String text, int start) {
        if (start + 4 > text.length()) {
            return false;
        }
        for (int j = start; j < start + 4; j++) {
            if (Character.digit(text.charAt(j), 16) == -1) {
                return false;
            }
        }
        return true;
    }
}
