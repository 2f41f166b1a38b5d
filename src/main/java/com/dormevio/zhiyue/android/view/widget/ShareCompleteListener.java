/*
 * Dismisses the share dialog when ShareHelper reports completion, as registered through setupGrid
 * by ShareDialogHelper.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;

import com.dormevio.zhiyue.android.utils.share.ShareHelper;

final class ShareCompleteListener implements ShareHelper.CompleteCallback {
    final Dialog dialog;

    ShareCompleteListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        this.dialog.dismiss();
    }
}
