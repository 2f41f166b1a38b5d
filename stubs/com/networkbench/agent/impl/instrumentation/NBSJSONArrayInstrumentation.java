// Stand-in for the NetworkBench APM agent's JSONArray wrapper: hands on to org.json, records nothing.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}
