/*
 * Dialog button handler that only clears the activity's voiceCodeDialog reference, so later code
 * sees no dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final VipStepsActivity activity;

    DismissDialogListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.voiceCodeDialog = null;
    }
}
