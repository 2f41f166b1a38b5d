/*
 * Updates the badge for the refreshed page's clip when the handler runs it after its delay,
 * reading the host context and clip id through the refresh callback.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class RefreshDelayRunnable implements Runnable {

    final RefreshCouponCallback callback;

    RefreshDelayRunnable(final RefreshCouponCallback refreshCouponCallback) {
        this.callback = refreshCouponCallback;
    }

    @Override
    public void run() {
        BadgeUpdater.update(this.callback.page.activityHost.context, this.callback.page.clipSource.clipId);
    }
}
