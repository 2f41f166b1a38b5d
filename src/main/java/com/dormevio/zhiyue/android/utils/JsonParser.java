/*
 * Forwards every call to JsonReader. parse, parseObject and fromJson are the same call. The
 * overloads that take an ObjectMapper use the caller's mapper instead of the default one.
 * parseList reads a JSON array into a list of clazz, and any failure comes out as ApiException
 * from JsonReader.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

/**
 * Reads objects and lists from JSON text through the app's JsonReader.
 */
public class JsonParser {

    public static <T> T parse(String body, Class<T> clazz) throws ApiException {
        return JsonReader.parseObject(body, clazz);
    }

    /**
     * Lets a caller parse with a mapper configured differently from the shared one.
     */
    public static <T> T parse(ObjectMapper mapper, String body, Class<T> clazz) throws ApiException {
        return JsonReader.parseObject(mapper, body, clazz);
    }

    public static <T> T parseObject(String body, Class<T> clazz) throws ApiException {
        return JsonReader.parseObject(body, clazz);
    }

    public static <T> T parseObject(ObjectMapper mapper, String body, Class<T> clazz) throws ApiException {
        return JsonReader.parseObject(mapper, body, clazz);
    }

    public static <T> T fromJson(String body, Class<T> clazz) throws ApiException {
        return JsonReader.parseObject(body, clazz);
    }

    public static <T> List<T> parseList(String body, Class<T> clazz) throws ApiException {
        return JsonReader.parseList(body, clazz);
    }
}
