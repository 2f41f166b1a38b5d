/*
 * Serializable result with a string code, a message and an untyped Map from string keys to Object
 * values in data.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.Map;

public class VoDingActionResult implements Serializable {

    String code;
    String message;
    /**
     * Values come back as Object, so callers must cast each one and handle a missing key, which
     * Map.get reports as null.
     */
    Map<String,Object> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String,Object> getData() {
        return data;
    }

    public void setData(Map<String,Object> data) {
        this.data = data;
    }
}
