package com.cylatro.lxb.util.web;

import android.net.Uri;

import java.util.Map;

/**
 * 该类的作用：将请求的参数拼接起来，生成请求地址字符串 生成地址格式：target_url?(参数key)=(参数值)&?=?&?=?
 */
public class GetRequstParams {

    public static String getUrl(StringBuffer target_url, Map<String, Object> params) {
        String url = target_url.toString();
        // With no params this returns the bare target url.
        if (params.size() != 0) {
            target_url.append("?");// 最后一个参数后面不加“&”
            for (String key : params.keySet()) {
                // 参数值按 UTF-8 做 URL 编码，空格、&、中文不会破坏地址
                target_url.append(key).append("=").append(Uri.encode(String.valueOf(params.get(key)))).append("&");
            }
            // Cuts the trailing "&", e.g. {a=1,b=2} gives "base?a=1&b=2" in keySet order;
            // target_url itself keeps the "&".
            int last = target_url.lastIndexOf("&");
            url = target_url.substring(0, last);
        }
        return url;
    }
}
