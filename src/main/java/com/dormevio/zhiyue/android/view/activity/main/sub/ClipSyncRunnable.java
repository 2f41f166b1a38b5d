/*
 * GrabLoadCallback posts this after a successful load; it refreshes the badge for the fragment's
 * clip using the fragment's activity.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ClipSyncRunnable implements Runnable {
    ClipSyncRunnable(GrabLoadCallback callback) {
        this.callback = callback;
    }
    final GrabLoadCallback callback;
    @Override
    public void run() {
        BadgeUpdater.update(this.callback.host.activity, this.callback.host.clipId);
    }
}
