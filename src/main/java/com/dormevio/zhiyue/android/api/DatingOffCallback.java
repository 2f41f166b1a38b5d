/*
 * Wraps another callback and forwards every response and parse-type query to it; on a memery
 * result whose ActionMessage code is 0 it first marks the locally cached VoUserMe as not a dating
 * user (setIsDatingUser(0)) and saves it back through owner.userService.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.IOException;

class DatingOffCallback extends com.okhttplib.a.e {

    final ApiFacade owner;
    final com.okhttplib.a.e callbackOk;

    DatingOffCallback(ApiFacade owner, com.okhttplib.a.e callbackOk) {
        this.owner = owner;
        this.callbackOk = callbackOk;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        callbackOk.onResponse(resp);
    }

    @Override
    public void memery(com.okhttplib.a_2 httpResponse) {
        super.memery(httpResponse);
        ActionMessage data = (ActionMessage) httpResponse.getData();
        // Only code 0 triggers the local update; any other code leaves the cached user untouched
        // but still reaches callbackOk.
        if (data.getCode() == 0) {
            try {
                VoUserMe me = owner.userService.getUserMe(ApiCachePolicy.FetchPolicy.LOCAL);
                me.setIsDatingUser(0);
                owner.userService.saveUserMe(me);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callbackOk.memery(httpResponse);
    }

    @Override
    public Class parserResultListOrMap() {
        return callbackOk.parserResultListOrMap();
    }

    @Override
    public Class parserResultBean() {
        return callbackOk.parserResultBean();
    }
}
