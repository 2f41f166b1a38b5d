/*
 * Handles the server's reply to the share report sent by PostShareCallback, reaching the activity
 * through that callback. The result is cast to ActionMessage. No exception, a non-null reply and
 * code 0 count as success and call onPostSucceeded; anything else calls onPostFailed.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PostResultHandler implements AsyncQueryTask.QueryCallback {

    final PostShareCallback parent;

    PostResultHandler(PostShareCallback parent) {
        this.parent = parent;
    }


    @Override
    public void handle(Exception e, Object result, int tag) {
        handleResult(e, (ActionMessage) result, tag);
    }

    @Override
    public void onBegin() {

    }

    public void handleResult(Exception e, ActionMessage result, int tag) {
        if (e == null && result != null
                && result.getCode() == 0) {
            parent.activity.setResult(Activity.RESULT_OK);
            parent.activity.onPostSucceeded(parent.activity);
        } else {
            // RESULT_OK is set on both branches, so the caller sees OK either way and only the
            // follow-up call differs.
            parent.activity.setResult(Activity.RESULT_OK);
            parent.activity.onPostFailed(parent.activity);
        }
    }
}
