/*
 * When resp.alW() returns true, copies skillDesc into the locally cached VoUserMe and saves it
 * through owner.userService, then forwards the response to an optional wrapped callback. memery is
 * not overridden, so only onResponse reaches callbackOk from here.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.IOException;

import org.apache.http.HttpException;

class SkillDescCallback extends com.okhttplib.a.e {

    final ApiFacade owner;
    final String skillDesc;
    final com.okhttplib.a.e callbackOk;

    SkillDescCallback(ApiFacade owner, String skillDesc, com.okhttplib.a.e callbackOk) {
        this.owner = owner;
        this.skillDesc = skillDesc;
        this.callbackOk = callbackOk;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        if (resp.alW()) {
            try {
                VoUserMe userMe = owner.userService.getUserMe(ApiCachePolicy.FetchPolicy.LOCAL);
                userMe.setSkillDesc(skillDesc);
                owner.userService.saveUserMe(userMe);
            } catch (ApiException e) {
                e.printStackTrace();
            } catch (HttpException e) {
                e.printStackTrace();
            } catch (NetworkException e) {
                e.printStackTrace();
            } catch (JsonSerializeException e) {
                e.printStackTrace();
            }
        }
        // callbackOk may be null; the local update above happens either way.
        if (callbackOk != null) callbackOk.onResponse(resp);
    }

    @Override
    public Class parserResultBean() {
        return super.parserResultBean();
    }
}
