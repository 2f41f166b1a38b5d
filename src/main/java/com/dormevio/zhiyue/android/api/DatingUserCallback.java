/*
 * Wraps another callback and forwards responses and parse-type queries to it; when a memery result
 * carries ActionMessage code 0 it reloads the local VoUserMe and, if datingFlag is empty, marks it
 * as a dating user with the given gender. It then saves the user back through owner.userService
 * before notifying the wrapped callback.
 */
package com.dormevio.zhiyue.android.api;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.IOException;

class DatingUserCallback extends com.okhttplib.a.e {

    final ApiFacade owner;
    final com.okhttplib.a.e callbackOk;
    final String datingFlag;
    final String gender;

    DatingUserCallback(ApiFacade owner, com.okhttplib.a.e callbackOk, String datingFlag, String gender) {
        this.owner = owner;
        this.callbackOk = callbackOk;
        this.datingFlag = datingFlag;
        this.gender = gender;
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
        if (data.getCode() == 0) {
            try {
                VoUserMe me = owner.userService.getUserMe(ApiCachePolicy.FetchPolicy.LOCAL);
                // TextUtils.isEmpty is true for null and "", so only then are dating status 1 and
                // the gender set; with any other flag the user is saved back unchanged.
                if (TextUtils.isEmpty(datingFlag)) {
                    me.setIsDatingUser(1);
                    me.setGender(gender);
                }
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
