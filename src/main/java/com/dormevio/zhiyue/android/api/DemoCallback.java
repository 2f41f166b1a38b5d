/*
 * Forwards both answer hooks, onResponse and memery, to the callback given at construction,
 * passing the a_2 response on unchanged. A null callback makes both hooks do nothing.
 * parserResultBean always returns TopicTopBean.class.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Parses the demo answer as a TopicTopBean and hands each answer on to the caller's callback.
 */
class DemoCallback extends e<TopicTopBean> {

    final ApiFacade owner;
    final e<TopicTopBean> callback;

    DemoCallback(ApiFacade owner, e<TopicTopBean> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    @Override
    public void memery(a_2 response) {
        if (callback != null) {
            callback.memery(response);
        }
    }

    @Override
    public Class<TopicTopBean> parserResultBean() {
        return TopicTopBean.class;
    }
}
