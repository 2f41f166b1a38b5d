// Stand-in for the RongCloud push helpers: decodes a vendor push payload (a JSON object) into extras.
package io.rong.push.core;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class PushUtils {

    public static Bundle decode(String content) throws JSONException {
        JSONObject json = new JSONObject(content);
        Bundle bundle = new Bundle();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            bundle.putString(key, json.optString(key));
        }
        return bundle;
    }
}
