/*
 * Bundles a need-bind-phone flag, a VoUserMe object and a token string into one serializable
 * result.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class BindUser implements Serializable {

    /**
     * Reads false until setNeedBindPhone(true) is called.
     */
    boolean needBindPhone;
    VoUserMe me;
    String token;

    public boolean isNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(boolean needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public VoUserMe getMe() {
        return me;
    }

    public void setMe(VoUserMe me) {
        this.me = me;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
