/*
 * Handles a click in a confirm dialog. Choice 0 discards the activity's draft, other choices do
 * nothing more, and the dialog is dismissed in every case.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final SubjectPostActivity activity;

    ConfirmDialogListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                activity.discardDraft(activity);
                break;
        }
        dialog.dismiss();
    }
}
