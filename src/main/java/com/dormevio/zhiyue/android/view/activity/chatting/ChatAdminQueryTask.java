/*
 * Async query that asks the application's shared model for chat-admin data about one target id and
 * stores the returned ActionMessage in the query result.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

final class ChatAdminQueryTask extends AsyncQueryTask<ActionMessage> {
    final String targetId;

    ChatAdminQueryTask(String targetId) {
        this.targetId = targetId;
    }

    @Override
    protected void query(AsyncQueryTask<ActionMessage>.QueryResult result) throws Exception {
        // Nothing is caught here, so any exception from the model leaves query() and reaches the
        // task.
        result.result = ZhiyueApplication.getInstance().getModel().mpChatAdmin(targetId);
    }
}
