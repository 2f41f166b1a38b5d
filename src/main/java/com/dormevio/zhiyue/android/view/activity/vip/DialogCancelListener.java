/*
 * Button handler for the fragment's confirm dialog that only clears fragment.confirmDialog,
 * dropping the reference without sending any SMS.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final UserRegisterFragment fragment;

    DialogCancelListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.confirmDialog = null;

    }
}
