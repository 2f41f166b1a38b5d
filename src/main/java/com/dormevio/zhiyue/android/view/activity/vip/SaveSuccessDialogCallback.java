package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

/**
 * Closing the save-success dialog ends the editor with RESULT_OK so the caller can refresh.
 */
class SaveSuccessDialogCallback implements SignInSuccessDialog.SignInDialogListener {
    final UserInfoSaveCallback2 owner;

    SaveSuccessDialogCallback(UserInfoSaveCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
