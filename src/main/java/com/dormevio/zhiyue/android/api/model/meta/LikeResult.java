package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class LikeResult implements Serializable {

    int code;
    String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
