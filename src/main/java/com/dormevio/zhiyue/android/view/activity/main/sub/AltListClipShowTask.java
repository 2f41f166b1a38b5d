/*
 * Runnable that reads the page's context and clip id through the callback only when it runs, so it
 * uses the values current then, and passes them to BadgeUpdater.updateBadge.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

/**
 * Runs the badge update for the owner's clip after AltListLoadCallback posts it with a 10 ms
 * delay.
 */
class AltListClipShowTask implements Runnable {
    final AltListLoadCallback parentCallback;

    AltListClipShowTask(AltListLoadCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void run() {
        BadgeUpdater.updateBadge(this.parentCallback.owner.activityHost.context, this.parentCallback.owner.clipSource.clipId);
    }
}
