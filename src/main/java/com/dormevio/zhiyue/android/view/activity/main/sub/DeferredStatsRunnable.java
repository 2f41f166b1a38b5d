/*
 * Updates badges for the forum's clip after a refresh. The new-items badge updates only when the
 * forum's sort is "new"; the clip badge updates every time. RefreshCallback posts this with a
 * short delay.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class DeferredStatsRunnable implements Runnable {
    final RefreshCallback  owner;
    DeferredStatsRunnable(RefreshCallback  owner) { this.owner = owner; }
    public void run() {
        if (StringUtils.equals(owner.owner.sort, "new")) {
            BadgeUpdater.updateNewBadge(owner.owner.host.context, owner.owner.listParams.clipId);
        }
        BadgeUpdater.updateClipBadge(owner.owner.host.context, owner.owner.listParams.clipId);
    }
}
