/*
 * Query callback that opens a private chat with the stored target id and title once the query
 * finishes.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

final class UserLookupCallback implements AsyncQueryTask.QueryCallback {
    final String targetId;
    final String title;
    final Context context;

    UserLookupCallback(Context context, String targetId, String title) {
        this.context = context;
        this.targetId = targetId;
        this.title = title;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object res, int cnt) {
        // The error, result and count are all ignored, so the chat opens even when the query
        // failed.
        RongCloudWrapper.startPrivateChatting(context, targetId, title);
    }
}
