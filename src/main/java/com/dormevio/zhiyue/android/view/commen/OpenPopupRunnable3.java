package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.RedPackageTaskDialog;

/**
 * Shows the red-package dialog for id. It is posted through runOnUiThread by the "waitHome" path
 * without de-duplication.
 */
final class OpenPopupRunnable3 implements Runnable {
    final Activity activity;
    final String id;

    OpenPopupRunnable3(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void run() {
        new RedPackageTaskDialog(activity, id);
    }
}
