/*
 * Handles the save-or-leave dialog for a publish draft. Choice 0 starts a background save and then
 * finishes the activity, choice 1 finishes without saving, and any other index only closes the
 * dialog.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;

class DraftChoiceListener implements DialogInterface.OnClickListener {
    private final PublishActivity publishActivity;
    private final DraftManager draftManager;
    private final Draft draft;

    DraftChoiceListener(PublishActivity publishActivity, DraftManager draftManager, Draft draft) {
        this.publishActivity = publishActivity;
        this.draftManager = draftManager;
        this.draft = draft;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        // The save is started before directFinsh, so it is begun while the activity is still open.
        case 0:
            // 保存
            publishActivity.saveDraftInBackground(draftManager, draft);
            publishActivity.directFinsh();
            break;

        case 1:
            // 不保存，直接退出
            publishActivity.directFinsh();
            break;

        default:
            break;
        }

        // The dialog is dismissed on every path, including unknown indices.
        dialog.dismiss();
    }
}
