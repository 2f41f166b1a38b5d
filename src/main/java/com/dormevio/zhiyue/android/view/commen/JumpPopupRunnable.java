/*
 * Holds an activity and an id until run, then constructs a RedPackageTaskDialog from them; the
 * object is dropped at once, so its constructor does the showing, and each run makes another
 * dialog.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.RedPackageTaskDialog;

/**
 * Shows the red-package dialog for id. It is posted through runOnUiThread by the default jump path
 * without de-duplication.
 */
final class JumpPopupRunnable implements Runnable {
    final Activity activity;
    final String id;

    JumpPopupRunnable(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        new RedPackageTaskDialog(activity, id);
    }
}
