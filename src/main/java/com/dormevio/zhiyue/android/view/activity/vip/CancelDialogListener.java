/*
 * Dialog button handler that sets the activity's confirmDialog field to null, so the activity
 * stops holding the dialog it is closing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    CancelDialogListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.confirmDialog = null;
    }
}
