package com.cylatro.lxb.util.web;

import java.util.Map;

/**
 * 该类的作用：将请求的参数拼接起来，生成请求地址字符串 生成地址格式：target_url?(参数key)=(参数值)&?=?&?=?
 */
public class GetRequstParams {

    public static String getUrl(StringBuffer target_url, Map<String, Object> params) {
        String url = "";
        // With no params this returns "" rather than the bare target url.
        if (params.size() != 0) {
            target_url.append("?");// 最后一个参数后面不加“&”
            for (String key : params.keySet()) {
                target_url.append(key).append("=").append(params.get(key)).append("&");
            }
            // Cuts the trailing "&", e.g. {a=1,b=2} gives "base?a=1&b=2" in keySet order;
            // target_url itself keeps the "&".
            int last = target_url.lastIndexOf("&");
            url = target_url.substring(0, last);
        }
        return url;
    }
}
