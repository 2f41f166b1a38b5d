/*
 * Serializable result with an int result, a message and a string code; VoActionResultWithToken
 * extends it with a token.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoActionResult implements Serializable {

    int result;
    String message;
    /**
     * The code is a string, separate from the int result; nothing here ties the two together.
     */
    String code;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
