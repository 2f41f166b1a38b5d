/*
 * Relays the outcome of an OperationHandler operation to SubjectPostActivity: success calls
 * onOperationSucceeded, and failure does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.activity.admin.OperationHandler;

class OperationResultCallback implements OperationHandler.OperationCallback {

    final SubjectPostActivity activity;

    OperationResultCallback(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onOperationSucceeded();
    }

    @Override
    public void onFailed() {

    }
}
