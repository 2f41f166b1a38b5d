/*
 * Reads the draft stored for the activity's clipId. When one exists, it posts the draft to
 * draftHandler as a message with what set to 1, and the handler applies it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.os.Message;

import com.dormevio.zhiyue.android.database.table.DraftData;

class LoadDraftRunnable implements Runnable {
    final TougaoAutoSaveActivity activity;

    LoadDraftRunnable(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DraftData draftData = this.activity.draftDb.getDraft(this.activity.clipId);
        // When no draft is stored, no message is sent, so the form is left as it is.
        if (draftData != null) {
            Message message = Message.obtain();
            message.obj = draftData;
            message.what = 1;
            this.activity.draftHandler.sendMessage(message);
        }

    }
}
