/*
 * Dismisses the dialog passed in at construction on every click, with no click tracing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

/**
 * This only dismisses the given dialog. The fragment is kept as a reference and is never used
 * here.
 */
class ShareDialogCloseListener implements View.OnClickListener {

    final ArticleViewShareDialogFragment fragment;
    /**
     * The dialog that every click closes; it is fixed when the listener is made.
     */
    final Dialog dialog;

    ShareDialogCloseListener(ArticleViewShareDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
