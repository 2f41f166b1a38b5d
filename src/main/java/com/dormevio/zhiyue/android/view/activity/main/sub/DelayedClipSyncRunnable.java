/*
 * Refreshes the badge for the page's clip, reaching both the main host context and the clip args
 * through the owning refresh callback's page.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class DelayedClipSyncRunnable implements Runnable {
    DelayedClipSyncRunnable(ProductListRefreshCallback owner) {
        this.owner = owner;
    }

    final ProductListRefreshCallback owner;
    @Override
    public void run() {
        BadgeUpdater.update(this.owner.page.mainHost.context, this.owner.page.pageHost.clipId);

    }
}
