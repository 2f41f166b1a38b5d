/*
 * Background query that commits a push token through ZhiyueModel.commitToken and hands the
 * resulting ActionMessage back through AsyncQueryTask's QueryResult.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CommitTokenTask extends AsyncQueryTask<ActionMessage> {
    final MessageBroadcastReceiver messageReceiver;
    final ZhiyueModel model;
    final String token;

    CommitTokenTask(MessageBroadcastReceiver messageReceiver, ZhiyueModel model, String token) {
        this.messageReceiver = messageReceiver;
        this.model = model;
        this.token = token;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult result) throws Exception {
        try {
            Logger.i("MessageBroadcastReceiver", " is do commit getui token");
            // Any exception from the commit is caught and discarded, so a failed commit leaves
            // result.result at whatever value it already had and raises no error.
            result.result = this.model.commitToken(this.token, null);
        } catch (Exception e) {
        }
    }
}
