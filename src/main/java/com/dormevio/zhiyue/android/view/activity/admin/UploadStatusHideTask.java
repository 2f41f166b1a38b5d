/*
 * Delayed task that hides the preview's upload message layout, reaching the activity through the
 * receiver that scheduled it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

class UploadStatusHideTask implements  Runnable{
    final TougaoUploadStatusReceiver receiver;

    UploadStatusHideTask(TougaoUploadStatusReceiver receiver)
    {
        this.receiver=receiver;
    }

    @Override
        public void run() {
            receiver.previewActivity.uploadMessageLayout.setVisibility(View.GONE);
        }
    }
