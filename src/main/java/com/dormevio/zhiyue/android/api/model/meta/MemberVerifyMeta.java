/*
 * Carries a code, a message and two VoUserMe objects, user and othUser, as one serializable
 * result. Every accessor reads or writes its field directly.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class MemberVerifyMeta implements Serializable {

    int code;
    String message;
    /**
     * User and othUser are independent fields of the same type, and either may be null.
     */
    VoUserMe user;
    VoUserMe othUser;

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

    public VoUserMe getUser() {
        return user;
    }

    public void setUser(VoUserMe user) {
        this.user = user;
    }

    public VoUserMe getOthUser() {
        return othUser;
    }

    public void setOthUser(VoUserMe othUser) {
        this.othUser = othUser;
    }
}
