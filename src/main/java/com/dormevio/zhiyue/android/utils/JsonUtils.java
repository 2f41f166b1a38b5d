/*
 * Gathers the JSON helpers as nested subclasses that add nothing, so callers reach the parents'
 * static methods through inheritance. JsonCreator is the exception: its own toJson hides the
 * inherited one and turns a serialization failure into null. The two top-level methods forward to
 * JsonWriter.toJson and JsonReader.parseObject.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;

/**
 * The JSON helpers under one name: each nested class is the helper of the same name.
 */
public class JsonUtils {

    public static class JsonReader extends com.dormevio.zhiyue.android.utils.json.JsonReader {
    }

    public static class JsonWriter extends com.dormevio.zhiyue.android.utils.json.JsonWriter {
    }

    public static class JsonCreator extends com.dormevio.zhiyue.android.utils.json.JsonWriter {

        /**
         * As JsonWriter.toJson, for callers that take no checked exception: a failure gives null.
         */
        public static <T> String toJson(final T value) {
            try {
                // The call is qualified on purpose. An unqualified toJson(value) here would call
                // this same method again instead of the parent's.
                return com.dormevio.zhiyue.android.utils.json.JsonWriter.toJson(value);
            } catch (com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException e) {
                return null;
            }
        }
    }

    public static class JsonMappers extends com.dormevio.zhiyue.android.utils.json.JsonMappers {
    }

    public static class JsonParser extends com.dormevio.zhiyue.android.utils.JsonParser {
    }

    public static class JsonSerializer extends com.dormevio.zhiyue.android.utils.JsonSerializer {
    }

    public static class JsonConfig extends com.dormevio.zhiyue.android.utils.JsonConfig {
    }

    public static String toJson(Object value) throws JsonSerializeException {
        return com.dormevio.zhiyue.android.utils.json.JsonWriter.toJson(value);
    }

    /**
     * Same call as JsonParser.fromJson, with the same ApiException on failure.
     */
    public static <T> T fromJson(String body, Class<T> clazz) throws ApiException {
        return com.dormevio.zhiyue.android.utils.json.JsonReader.parseObject(body, clazz);
    }
}
