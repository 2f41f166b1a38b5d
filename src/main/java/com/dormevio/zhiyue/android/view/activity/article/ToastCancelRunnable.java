/*
 * Cancels the given toast when run, so a toast shown with this runnable posted can close before
 * its normal duration ends.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.Toast;

class ToastCancelRunnable implements Runnable {

    final ArticleForumNewActivity activity;
    final Toast toast;
    ToastCancelRunnable(ArticleForumNewActivity activity, Toast toast) {
        this.activity = activity;
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.cancel();
    }
}
