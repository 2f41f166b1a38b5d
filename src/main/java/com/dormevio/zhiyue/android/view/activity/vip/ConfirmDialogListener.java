/*
 * Handles the voice-code dialog's confirm button by closing the dialog, clearing the activity's
 * reference to it, and sending a code to text with the stored type.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final VipStepsActivity activity;
    final String text;
    final String type;

    ConfirmDialogListener(VipStepsActivity activity, String text, String type) {
        this.activity = activity;
        this.text = text;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.voiceCodeDialog.dismiss();
        activity.voiceCodeDialog = null;
        activity.sendVerifyCode(text, type);
    }
}
