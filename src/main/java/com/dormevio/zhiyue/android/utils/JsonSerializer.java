/*
 * Gives two names for JsonWriter.toJson. Both pass the value, and any JsonSerializeException,
 * straight through.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

/**
 * Writes objects as JSON text through the app's JsonWriter.
 */
public class JsonSerializer {

    public static String toJson(Object value) throws JsonSerializeException {
        return JsonWriter.toJson(value);
    }

    public static String serialize(Object value) throws JsonSerializeException {
        return JsonWriter.toJson(value);
    }
}
