/*
 * Delayed task posted by RefreshCallback that updates badges for the fragment's clip, reading
 * clip.clipId when it runs rather than when it was posted.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ReloadRunnable implements Runnable {
    final RefreshCallback callback;

    ReloadRunnable(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BadgeUpdater.updateBadge(callback.fragment.context, callback.fragment.clip.clipId);
    }
}
