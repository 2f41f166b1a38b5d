/*
 * Finishes the DraftHandler's activity whenever the dialog this listener is attached to is
 * dismissed, whatever caused the dismissal.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

class ActivityFinishDismissListener implements DialogInterface.OnDismissListener {
    final TougaoAutoSaveActivity.DraftHandler holder;

    ActivityFinishDismissListener(TougaoAutoSaveActivity.DraftHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.holder.activity.finish();
    }
}
