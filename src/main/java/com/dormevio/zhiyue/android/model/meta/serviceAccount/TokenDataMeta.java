/*
 * Holds two strings, app_key and salt, with plain accessors; both stay null until their setters
 * run.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class TokenDataMeta {
    String app_key;
    String salt;

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}
