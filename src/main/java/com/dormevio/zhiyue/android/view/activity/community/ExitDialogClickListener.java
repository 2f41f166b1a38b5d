/*
 * Handles the exit dialog choice: choice 0 saves the draft and then finishes the activity, choice
 * 1 finishes without saving, and other values only dismiss the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.draft.helper.DraftSaveHelper;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final CommunityPostActivity activity;

    ExitDialogClickListener(CommunityPostActivity communityPostActivity) {
        this.activity = communityPostActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Saving runs before finishing, while the activity and its draft are still in use.
                DraftSaveHelper.saveDraft(true, activity.getActivity(), activity.draft,
                        (ZhiyueApplication) activity.getApplication());
                activity.finishWithoutConfirm();
                break;
            case 1:
                activity.finishWithoutConfirm();
                break;
        }
        // Dismisses on every choice, including values with no case.
        dialog.dismiss();
    }
}
