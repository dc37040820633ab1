/*
 * Volley request, with any HTTP method and an optional JSON body, whose response bytes are always
 * decoded as UTF-8 and parsed into a JSON object, whatever charset the server sends.
 */
package com.cylatro.lxb.util.web;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 *  
 * 该类的作用：JSON对象由UTF8的进行转码 
 */ 
public class JsonUTF8ObjectRequest extends JsonObjectRequest {   

    public JsonUTF8ObjectRequest(int method, String url, JSONObject jsonRequest,
                                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The parent turns jsonRequest into the request body; passing null sends no body.
        super(method, url, jsonRequest, listener, errorListener);
    } 

    @Override  
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {   
        Response<JSONObject> result = null;   
        // Either a decoding or a JSON error is wrapped in ParseError, so the caller's error
        // listener fires rather than the success listener.
        try {   
            //UTF-8 转码   
            byte[] data = response.data;    
            String jsonString = new String(data, "UTF-8");    
            result = Response.success(NBSJSONObjectInstrumentation.init(jsonString),   
                    HttpHeaderParser.parseCacheHeaders(response));    
        } catch (UnsupportedEncodingException e) {   
            e.printStackTrace();   
            result = Response.error(new ParseError(e));   
        } catch (JSONException e) {   
            e.printStackTrace();   
            result = Response.error(new ParseError(e));   
        }   
        return result;   
    }   

}
