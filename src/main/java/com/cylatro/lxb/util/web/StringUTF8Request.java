package com.cylatro.lxb.util.web;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 *
 * 该类的作用：字符串请求，返回内容由UTF8进行转码
 */
public class StringUTF8Request extends StringRequest {

    /**
     * Callers override getHeaders() and getParams(); the params go out as StringRequest's default
     * form body (application/x-www-form-urlencoded; charset=UTF-8).
     */
    public StringUTF8Request(int method, String url,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> result = null;
        try {
            //UTF-8 转码
            // Always decodes the body as UTF-8 instead of using the charset from the response
            // headers.
            String str = new String(response.data, "UTF-8");
            // Cache headers are still parsed, so caching matches the parent request.
            result = Response.success(str, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = Response.error(new ParseError(e));
        }
        return result;
    }

}
