/*
 * Each getter returns JsonMappers.getMapper(), so the three getters are interchangeable and share
 * whatever configuration that mapper carries.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The app's shared Jackson mapper, the one JsonReader and JsonWriter use.
 */
public class JsonConfig {

    public static ObjectMapper getMapper() {
        return JsonMappers.getMapper();
    }

    public static ObjectMapper getDefault() {
        return JsonMappers.getMapper();
    }

    public static ObjectMapper getConfig() {
        return JsonMappers.getMapper();
    }
}
