/*
 * Refreshes the badge counts for a second-hand clip after its list loads, reading the context,
 * sort and clip id from the controller that the load callback points to. SecondHandLoadCallback
 * posts it on a Handler with a 10 ms delay.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ClipReportRunnable implements Runnable {
    final SecondHandLoadCallback loadCallback;

    ClipReportRunnable(final SecondHandLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        // The extra new-sort badge update runs only when the owner's sort is exactly "new"; the
        // clip badge below is updated for every sort.
        if (StringUtils.equals(loadCallback.owner.sort, "new")) {
            BadgeUpdater.updateNewSortBadge(loadCallback.owner.host.context, loadCallback.owner.listParams.clipId);
        }
        BadgeUpdater.updateClipBadge(loadCallback.owner.host.context,
                loadCallback.owner.listParams.clipId);
    }
}
