/*
 * Handles the result of the forced fetch that SpFeedPage.setPullEnabled starts. It always ends the
 * refresh state and the host's busy state, and replaces the list on success. On failure it only
 * reports, and shows an error toast when the exception message is non-blank.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

class PullRefreshCallback implements SpActionDialog.SpActionListener {
    final SpFeedPage feedPage;

    PullRefreshCallback(SpFeedPage feedPage) {
        this.feedPage = feedPage;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception e,
                         ApiCachePolicy.ApiSource cacheSource, SpItemList spItemList,
                         int countAdded, boolean hasMore) {
        // Runs before the result is checked, so the pull indicator stops even on error; it also
        // reinstalls the list's refresh listener.
        feedPage.listControl.onRefreshComplete();

        // Matches the host.onStart call made before the fetch.
        feedPage.host.onStop();
        if (e == null) {
            // A null list without an exception leaves the current items on screen; only the
            // failure is logged.
            if (spItemList != null) {
                feedPage.listControl.setItems(spItemList, !hasMore, true);
                BadgeUpdater.showClipTip(feedPage.host.context, feedPage.clipArgs.clipId);

                EventReporter.logFeedLoad(feedPage.host.getContext(), "refresh success");
                EventReporter.logQueryResult(feedPage.host.getContext(), "success", cacheSource);
            } else {
                EventReporter.logFeedLoad(feedPage.host.getContext(), "refresh unkown error");
                EventReporter.logQueryResult(feedPage.host.getContext(), "unkown error", cacheSource);
            }
        } else {
            EventReporter.logQueryResult(feedPage.host.getContext(), "exception", cacheSource);
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(feedPage.host.getContext(), e);
                EventReporter.logFeedLoad(feedPage.host.getContext(), "refresh failed " + e.getMessage());
            } else {
                EventReporter.logFeedLoad(feedPage.host.getContext(), "refresh failed, no exception msg");
            }
        }
    }

}
