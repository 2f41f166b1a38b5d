/*
 * Dialog listener that reaches the editor activity through the message handler and refills it from
 * the pending draft.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * "Edit again" on a draft whose sending failed: the draft is put back into the editors.
 */
class ReEditClickListener implements CommonDialogs.ViewClickListener {
    /**
     * The handler is held rather than the activity, and handler.activity is read on each tap.
     */
    final HelpTougaoActivity.MessageHandler handler;

    ReEditClickListener(HelpTougaoActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.activity.fillFromPendingDraft();
    }
}
