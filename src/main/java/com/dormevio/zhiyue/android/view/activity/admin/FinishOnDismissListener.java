/*
 * Finishes the activity when the uploading dialog closes. Statuses 2 and 3 detach this listener
 * before they dismiss the dialog, so those dismissals keep the screen open.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final UploadStatusReceiver receiver;

    FinishOnDismissListener(UploadStatusReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.receiver.activity.finish();
    }
}
