/*
 * Callback run when the thumbnail upload task finishes. It starts the video upload whatever the
 * outcome.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class VideoRetryCallback implements AsyncQueryTask.QueryCallback {
    final VideoUploader owner;

    VideoRetryCallback(VideoUploader owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, Object data, int status) {
        ActionMessage msg = (ActionMessage) data;
        retryVideoUpload(e, msg, status);
    }

    public void retryVideoUpload(Exception e, ActionMessage msg, int code) {
        // The exception, message and status are ignored, so the video upload goes ahead even after
        // a failed thumbnail upload.
        owner.uploadVideo2();
    }
}
