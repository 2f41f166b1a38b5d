/*
 * A Runnable whose run creates a RedPackageTaskDialog for the saved activity and id; both fields
 * are final and set once, and calling run twice creates two dialogs.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.RedPackageTaskDialog;

/**
 * Shows the red-package dialog for id. It is posted through runOnUiThread by the "waitHome" path
 * without de-duplication.
 */
final class WaitHomePopupRunnable implements Runnable {
    final Activity activity;
    final String id;

    WaitHomePopupRunnable(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        new RedPackageTaskDialog(activity, id);
    }
}
