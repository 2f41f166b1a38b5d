/*
 * Runnable that passes the list holder's host context and clip id to BadgeUpdater.updateClipBadge,
 * reading both from the callback only when it runs.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

/**
 * Posted after a clip list has loaded; refreshes the badge of the loaded clip.
 */
class CommunityClipLoadedTask implements Runnable {
    final CommunityClipLoadCallback callback;

    CommunityClipLoadedTask(CommunityClipLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BadgeUpdater.updateClipBadge(callback.listHolder.host.getContext(), callback.listHolder.listParams.clipId);
    }
}
