/*
 * Receives list-ready callbacks, stores the list's counts on the manager and updates the app badge
 * when the contrib count is positive.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;

class ContribCountListener implements ContribListController.ContribListListener {
    final CommunityManager manager;

    ContribCountListener(CommunityManager communityManager) {
        this.manager = communityManager;
    }

    @Override
    public void onContribListReady(ContribService.ContribType contribType, ContribList contribList) {
        if (contribList != null) {
            // Counts are stored even when null, replacing the earlier value; the badge is left
            // alone when the counts are null or the count is zero.
            this.manager.counts = contribList.getCounts();
            if (this.manager.counts != null && this.manager.counts.getContribCount() > 0) {
                BadgeUpdater.update(this.manager.getActivity(), 0, this.manager.counts.getContribCount(), 9, false);
            }
        }
    }
}
