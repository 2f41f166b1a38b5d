/*
 * Dismiss hook for the uploading dialog that hands control back to the activity's draft filling.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.content.DialogInterface;

/**
 * Once the "still uploading" dialog is gone, the stored draft is put into the editors.
 */
class UploadingDismissListener implements DialogInterface.OnDismissListener {
    final HelpTougaoActivity.MessageHandler handler;

    UploadingDismissListener(HelpTougaoActivity.MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss fires however the dialog closes, so the pending draft is filled whether or not
        // the cancel button was used.
        handler.activity.fillFromPendingDraft();
    }
}
