/*
 * Handles the result of a clip refresh. In every outcome it stops the host and ends the list's
 * refresh state. On success with data, it tags the link with the current sort, pushes it into the
 * list with scrolling requested, updates the last-update label and badges, and logs success. A
 * null link without an exception and any exception are only logged, and an exception with a
 * message is also shown as an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class ForumRefreshCallback implements ClipDataSource.ClipDataCallback {
    final ForumClipView controller;

    ForumRefreshCallback(ForumClipView controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadResult(CardLink linkData, int feedSize, ApiCachePolicy.ApiSource apiSource, Exception e) {
        // These two calls run before the result is checked, so the refresh indicator clears even
        // on failure.
        this.controller.host.onStop();
        this.controller.listView.onRefreshComplete();
        if (e == null) {
            if (linkData != null) {
                linkData.setSort(this.controller.sort);
                // Passing true lets the list jump to the top unless a sort tab has left a pending
                // scroll.
                this.controller.listView.updateLinkData(linkData, true);
                this.controller.listView.updateLastUpdateTime(this.controller.listParams.getFeedKey());
                // The new-sort badge is cleared only when the sort is "new"; the clip badge is
                // cleared on every successful refresh.
                if (StringUtils.equals(this.controller.sort, "new")) {
                    BadgeUpdater.onNewSortRefreshed(this.controller.host.context, this.controller.listParams.clipId);
                }
                BadgeUpdater.onClipRefreshed(this.controller.host.context, this.controller.listParams.clipId);
                EventReporter.logFeedLoad(this.controller.host.getContext(), "refresh success");
                EventReporter.logQueryResult(this.controller.host.getContext(), "success", apiSource);
                return;
            }
            EventReporter.logQueryResult(this.controller.host.getContext(), "unkown error", apiSource);
            EventReporter.logFeedLoad(this.controller.host.getContext(), "refresh unkown error");
        } else {
            EventReporter.logQueryResult(this.controller.host.getContext(), "exception", apiSource);
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(this.controller.host.getContext(), e);
                EventReporter.logFeedLoad(this.controller.host.getContext(), "refresh failed " + e.getMessage());
            } else {
                EventReporter.logFeedLoad(this.controller.host.getContext(), "refresh failed, no exception msg");
            }
        }
    }

    @Override
    public void onLoadStart(ClipDataSource.ClipLoadingCallback clipLoadingCallback) {
        // A refresh switches the list into its loading state.
        this.controller.listView.setLoadingData();
    }

    /**
     * A cancelled refresh gets the same cleanup as a finished one and is only logged.
     */
    @Override
    public void onCancelled() {
        this.controller.listView.onRefreshComplete();
        this.controller.host.onStop();
        EventReporter.logFeedLoad(this.controller.host.getContext(), "refresh cancelled");
    }
}
