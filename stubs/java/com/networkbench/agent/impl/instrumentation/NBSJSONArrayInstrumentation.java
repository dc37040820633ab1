// Stand-in for the Tingyun (NetworkBench) APM agent: its org.json wrapper, handing straight on to org.json.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {

    private NBSJSONArrayInstrumentation() {
    }

    /** Same as new JSONArray(json). */
    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
