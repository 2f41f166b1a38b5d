package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

/**
 * Delayed badge update posted by NewListLoadCallbackAlt after a successful load.
 */
class DelayedClipShowTaskAlt implements Runnable {
    final NewListLoadCallbackAlt parentCallback;

    DelayedClipShowTaskAlt(NewListLoadCallbackAlt newListLoadCallbackAlt) {
        this.parentCallback = newListLoadCallbackAlt;
    }

    @Override
    public void run() {
        BadgeUpdater.updateBadge(this.parentCallback.owner.activityHost.context, this.parentCallback.owner.clipSource.clipId);
    }
}
