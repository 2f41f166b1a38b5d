/*
 * A Runnable that StreetDataCallback posts after a successful load. When it runs, it updates
 * badges for the fragment's activity and clip id, reading both at run time.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class DelayedRefreshTask implements Runnable {
    private final StreetDataCallback callback;

    DelayedRefreshTask(StreetDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BadgeUpdater.update(callback.streetFragment.activity, callback.streetFragment.clipId);
    }
}
