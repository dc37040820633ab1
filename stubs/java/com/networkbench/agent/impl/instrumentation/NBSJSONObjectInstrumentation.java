// Stand-in for the Tingyun (NetworkBench) APM agent: its org.json wrapper, handing straight on to org.json.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    private NBSJSONObjectInstrumentation() {
    }

    /** Same as new JSONObject(json). */
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
