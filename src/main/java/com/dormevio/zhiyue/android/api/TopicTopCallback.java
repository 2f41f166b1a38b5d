/*
 * Pass-through wrapper typed to TopicTopBean: responses and memery results go to the superclass
 * and then to callbackOk, and parse-type queries go only to callbackOk, which must not be null.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;

import java.io.IOException;

class TopicTopCallback extends com.okhttplib.a.e<TopicTopBean> {

    final ApiFacade owner;
    final com.okhttplib.a.e callbackOk;

    TopicTopCallback(ApiFacade owner, com.okhttplib.a.e callbackOk) {
        this.owner = owner;
        this.callbackOk = callbackOk;
    }

    @Override
    public Class<TopicTopBean> parserResultBean() {
        return callbackOk.parserResultBean();
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        callbackOk.onResponse(resp);
    }

    @Override
    public Class parserResultListOrMap() {
        return callbackOk.parserResultListOrMap();
    }

    @Override
    public void memery(com.okhttplib.a_2 httpResponse) {
        super.memery(httpResponse);
        callbackOk.memery(httpResponse);
    }
}
