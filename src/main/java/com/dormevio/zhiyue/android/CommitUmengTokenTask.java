/*
 * Background query that sends the Umeng push token to the server through ZhiyueModel.commitToken
 * and keeps the response as its result, marking the application's client id as committed for the
 * attempt.
 */
package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CommitUmengTokenTask extends AsyncQueryTask<ActionMessage> {
    final ZhiyueApplication application;
    final ZhiyueModel model;
    final String pushToken;

    CommitUmengTokenTask(ZhiyueApplication application, ZhiyueModel model,
            String pushToken) {
        this.application = application;
        this.model = model;
        this.pushToken = pushToken;
    }

    /**
     * Failures are caught here and not rethrown, so a failed commit leaves queryResult.result
     * unassigned and only resets the flag.
     */
    protected void query(QueryResult queryResult) throws Exception {
        try {
            Logger.log("ZhiyueApplication", "is do commit umeng token");
            // The committed flag is set before the request and cleared again if commitToken
            // throws.
            this.application.setClientIdCommitted(true);
            queryResult.result = this.model.commitToken(this.pushToken, "4");
        } catch (Exception e) {
            this.application.setClientIdCommitted(false);
        }
    }
}
