/*
 * Positive button of the bind-phone activity's confirm dialog. It dismisses the dialog and clears
 * the activity's reference to it. It then sends the code to the stored number with the stored send
 * type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class TougaoVoiceDialogConfirmListener implements DialogInterface.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;
    final String text;
    final String sendType;

    TougaoVoiceDialogConfirmListener(VipTougaoBindPhoneVerifyActivity activity, String phone, String sendType) {
        this.activity = activity;
        this.text = phone;
        this.sendType = sendType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.confirmDialog.dismiss();
        this.activity.confirmDialog = null;
        this.activity.sendVerifyCode(this.text, this.sendType);
    }
}
