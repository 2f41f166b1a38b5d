/*
 * Pairs an int code with a TokenDataMeta payload; code defaults to 0 and data to null when they
 * are unset.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class TokenMeta {
    int code;
    TokenDataMeta data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TokenDataMeta getData() {
        return data;
    }

    public void setData(TokenDataMeta data) {
        this.data = data;
    }
}
