/*
 * Closes the stored dialog when Back is pressed and consumes that key event; every other key is
 * left to the default handling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DismissKeyListener implements DialogInterface.OnKeyListener {
    final HelpAnswerSuccessDialogFragment fragment;
    final Dialog dialog;

    DismissKeyListener(HelpAnswerSuccessDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog2, int i, KeyEvent event) {
        // Only the press is consumed. The release of the same Back press, and all other keys,
        // return false and fall through.
        if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
