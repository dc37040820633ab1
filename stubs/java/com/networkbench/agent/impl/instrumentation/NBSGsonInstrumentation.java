// Stand-in for the Tingyun (NetworkBench) APM agent: its Gson wrapper, handing straight on to Gson.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class NBSGsonInstrumentation {

    private NBSGsonInstrumentation() {
    }

    /** Same as gson.fromJson(json, classOfT). */
    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** Same as gson.fromJson(json, typeOfT); the caller casts the result. */
    public static Object fromJson(Gson gson, String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /** Same as gson.toJson(src). */
    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
