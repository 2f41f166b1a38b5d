/*
 * Adds a token string to the result, message and code inherited from VoActionResult.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoActionResultWithToken extends VoActionResult {

    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
