package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;

import com.dormevio.zhiyue.android.utils.share.ShareHelper;

/**
 * Closes the dialog once ShareHelper reports the share finished.
 */
class ShareDialogCompleteListener implements ShareHelper.CompleteCallback {
    final TougaoSuccessShareDialogFragment fragment;
    final Dialog dialog;


    ShareDialogCompleteListener(TougaoSuccessShareDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }
}
