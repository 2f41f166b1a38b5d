/*
 * Holds a dialog that it closes when run as a menu action.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.app.Dialog;

/**
 * A JsBridge action that JsBridgeHost builds. Its JS name and arguments come from the server's
 * pages and are not known here, so it is built with no name and the registry leaves it out;
 * JsBridgeHost still hands it what its own calls give.
 */
public class DialogAction extends MenuAction {
    final Activity activity;
    private Dialog dialog;

    public DialogAction(Activity activity) {
        super(null, 0);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Does nothing when no dialog was set or the dialog is already closed; setDialog must be
        // called first for execute to have any effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
