package com.cylatro.lxb.util.stringutil;

import java.util.regex.Pattern;

/**
 * 去除文本中的 HTML 标签
 */
public class StringUnhtmlFormat {

    // <script ...>...</script> and <style ...>...</style>, with their content
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    // any other tag, e.g. <p>, </div>, <br/>
    private static final Pattern HTML = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);

    /**
     * Removes script and style blocks with their content, then every remaining tag; the text
     * between tags is kept as it is (no trimming). "<p>a<b>b</b></p>" becomes "ab".
     */
    public static String delHTMLTag(String htmlStr) {
        htmlStr = SCRIPT.matcher(htmlStr).replaceAll("");
        htmlStr = STYLE.matcher(htmlStr).replaceAll("");
        htmlStr = HTML.matcher(htmlStr).replaceAll("");
        return htmlStr;
    }
}
