/*
 * Deferred task that updates the badge for the load callback's clip, using the main host's context
 * and the clip's id.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ClipShowRunnable implements Runnable {
    final OrderListLoadCallback parent;

    ClipShowRunnable(OrderListLoadCallback cuttingLoadCallback) {
        this.parent = cuttingLoadCallback;
    }

    public void run() {
        BadgeUpdater.update(this.parent.host.mainHost.context, this.parent.host.clipHost.clipId);
    }
}
