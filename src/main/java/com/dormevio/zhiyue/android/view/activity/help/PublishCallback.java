/*
 * Receives the outcome of the publish check from OperationHandler and either prompts for login or
 * ends the editor and starts the upload.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.view.activity.admin.OperationHandler;

/**
 * With login and phone binding done, the screen closes and the upload starts; otherwise the
 * user stays on the editor.
 */
class PublishCallback implements OperationHandler.OperationCallback {
    final HelpTougaoActivity activity;

    PublishCallback(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        // Every failure shows the same login prompt, whichever step failed.
        activity.showToast("请先登录");
    }

    @Override
    public void onSuccess() {
        // The upload starts only from this success path.
        activity.finishAndStartUpload();
    }
}
