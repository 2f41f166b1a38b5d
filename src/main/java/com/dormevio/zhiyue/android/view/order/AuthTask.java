package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;

/**
 * Service requests that need the user's token.
 */
public class AuthTask {
    final ZhiyueApplication application;

    public AuthTask(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * Fetches the user's shop token.
     */
    public void queryToken(AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<TokenMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getModel().getUserManager().getTokenInShop();
            }
        }.setCallback(callback).execute();
    }
}
