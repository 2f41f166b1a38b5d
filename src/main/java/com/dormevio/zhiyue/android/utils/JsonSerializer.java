package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

/**
 * Writes objects as JSON text through the app's JsonWriter.
 */
public class JsonSerializer {

    public static String toJson(Object obj) throws JsonSerializeException {
        return JsonWriter.toJson(obj);
    }

    public static String serialize(Object obj) throws JsonSerializeException {
        return JsonWriter.toJson(obj);
    }
}
