/*
 * Confirm-button handler that dismisses and clears the fragment's confirmDialog, then sends the
 * code to the phone and voice flag captured when the listener was built.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final UserRegisterFragment fragment;
    final String phone;
    final String voiceFlag;

    DialogConfirmListener(UserRegisterFragment fragment, String phone, String voiceFlag) {
        this.fragment = fragment;
        this.phone = phone;
        this.voiceFlag = voiceFlag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Relies on confirmDialog still being set when the button is pressed.
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
        fragment.sendSms(phone, voiceFlag);
    }
}
