/*
 * Handles the choice in the editor's leave dialog.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.content.DialogInterface;

/**
 * Items: save the draft and close, delete the stored draft and close, or stay.
 */
class SaveDialogClickListener implements DialogInterface.OnClickListener {
    final HelpTougaoActivity activity;

    SaveDialogClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so every choice, even stay, closes it.
        dialog.dismiss();
        switch (which) {
            case 0:
                activity.saveDraftInBackground();
                // The save is only started here, in the background, so the screen finishes without
                // waiting for it.
                HelpTougaoActivity.finishWithoutDraftCheck(activity);
                break;
            case 1:
                // The draft is deleted only when one is stored; for example, choice 1 on a draft
                // that was never saved just closes.
                if (activity.isDraftSaved()) {
                    activity.draftDb.deleteDraft(activity.clipId);
                }
                HelpTougaoActivity.finishWithoutDraftCheck(activity);
                break;
            default:
                break;
        }
    }
}
