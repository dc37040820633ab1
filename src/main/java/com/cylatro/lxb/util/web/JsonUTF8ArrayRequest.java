/*
 * Volley GET request whose response body is always decoded as UTF-8 and parsed into a JSON array,
 * ignoring any charset the server declares.
 */
package com.cylatro.lxb.util.web;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 
 * 该类的作用：数组由UTF8的进行转码 
 */
public class JsonUTF8ArrayRequest extends JsonArrayRequest {

  public JsonUTF8ArrayRequest(String url, Response.Listener<JSONArray> listener,
      Response.ErrorListener errorListener) {
    super(url, listener, errorListener);
  }

  @Override
  protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
    Response<JSONArray> result = null;
    // A decode or parse failure becomes a ParseError response, which Volley hands to the error
    // listener instead of the success listener.
    try {
      // UTF-8 转码
      byte[] data = response.data;  
      String jsonString = new String(data, "UTF-8");   
      // Cache headers from the response decide how long Volley may reuse this parsed result.
      result = Response.success(NBSJSONArrayInstrumentation.init(jsonString),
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
