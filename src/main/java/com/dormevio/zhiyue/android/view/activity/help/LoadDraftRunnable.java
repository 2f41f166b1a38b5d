/*
 * Moves the draft read off the UI thread and posts the result back through the activity's handler,
 * which does all the view work.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.database.table.DraftData;

/**
 * Reads the stored draft of this clip off the main thread and hands it to the handler as
 * message 1.
 */
class LoadDraftRunnable implements Runnable {
    final HelpTougaoActivity activity;

    LoadDraftRunnable(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DraftData data = activity.draftDb.getDraft(activity.clipId);
        // With no stored draft, no message is sent, so the editors keep their current content.
        if (data != null) {
            activity.handler.sendMessage(activity.handler.obtainMessage(1, data));
        }
    }
}
