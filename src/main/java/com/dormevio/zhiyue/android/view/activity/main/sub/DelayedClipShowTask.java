package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

/**
 * Runs the badge update for the owner's clip after NewListLoadCallback posts it with a 10 ms
 * delay.
 */
class DelayedClipShowTask implements Runnable {
    final NewListLoadCallback parentCallback;

    DelayedClipShowTask(NewListLoadCallback newListLoadCallback) {
        this.parentCallback = newListLoadCallback;
    }

    @Override
    public void run() {
        BadgeUpdater.updateBadge(this.parentCallback.owner.activityHost.context, this.parentCallback.owner.clipSource.clipId);
    }
}
