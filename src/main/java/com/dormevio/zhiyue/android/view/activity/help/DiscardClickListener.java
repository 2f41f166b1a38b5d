/*
 * Deletes the editor's pending draft from the draft database when discard is chosen in the dialog,
 * reaching the activity through the message handler.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * "Discard" on a draft whose sending failed: the stored draft is deleted.
 */
class DiscardClickListener implements CommonDialogs.ViewClickListener {
    final HelpTougaoActivity.MessageHandler handler;

    DiscardClickListener(HelpTougaoActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        HelpTougaoActivity activity = handler.activity;
        // A repeated tap does nothing more: the first tap clears pendingDraft, so a second finds
        // nothing to delete.
        if (activity.pendingDraft != null) {
            activity.draftDb.deleteDraft(activity.pendingDraft.clipId);
            activity.pendingDraft = null;
        }
    }
}
