/*
 * Runnable that reads the page's context and clip id through the callback at run time and passes
 * them to BadgeUpdater.updateBadge, so any clip change made before it runs is seen.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

/**
 * Delayed badge update posted by DefaultListLoadCallback after a successful load.
 */
class DefaultListClipShowTask implements Runnable {
    final DefaultListLoadCallback parentCallback;

    DefaultListClipShowTask(DefaultListLoadCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void run() {
        BadgeUpdater.updateBadge(this.parentCallback.owner.activityHost.context, this.parentCallback.owner.clipSource.clipId);
    }
}
