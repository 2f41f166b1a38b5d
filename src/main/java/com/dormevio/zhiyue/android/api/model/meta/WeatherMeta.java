/*
 * Serializable reply pairing an int code with a WeatherMetaData payload; data may be null whatever
 * code holds.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class WeatherMeta implements Serializable {

    int code;
    WeatherMetaData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WeatherMetaData getData() {
        return data;
    }

    public void setData(WeatherMetaData data) {
        this.data = data;
    }
}
