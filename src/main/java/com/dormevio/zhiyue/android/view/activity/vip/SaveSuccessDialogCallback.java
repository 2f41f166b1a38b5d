/*
 * When the success dialog closes, sets the owner's activity result to RESULT_OK and finishes it,
 * so the screen that started it receives success.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

class SaveSuccessDialogCallback implements SignInSuccessDialog.SignInDialogListener {
    final EditUserInfoSaveCallback owner;

    SaveSuccessDialogCallback(EditUserInfoSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClose() {
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();
    }
}
