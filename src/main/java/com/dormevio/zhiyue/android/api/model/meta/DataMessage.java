/*
 * Pairs an int code with a data string. Code reads 0 and data reads null until the setters are
 * called.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class DataMessage implements Serializable {

    int code;
    String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
