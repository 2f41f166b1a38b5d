/*
 * Handles the result of a pull refresh started by setPullEnabled(false), which also runs after a
 * share post result. Like SecondHandLoadCallback, it requests portal data and clears progress
 * state before checking the outcome. On success it always merges with applyLinkData(cardLink,
 * true) and updates badges right away on the calling thread instead of posting them. On failure it
 * only logs to analytics and maybe shows a toast, leaving the existing list in place.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class SecondHandPullRefreshCallback implements ClipDataSource.ClipDataCallback {
    final SecondHandListController owner;

    SecondHandPullRefreshCallback(SecondHandListController owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(CardLink cardLink, int statusCode, ApiCachePolicy.ApiSource source,
            Exception exception) {

        owner.loadPortalData();

        // Both progress calls run before any branch, so every outcome clears the host and the
        // refresh indicator.
        owner.host.onStop();

        owner.listView.onRefreshComplete();

        if (exception == null) {
            if (cardLink != null) {
                // owner.sort was copied from the view by setPullEnabled just before the request.
                cardLink.setSort(owner.sort);
                owner.listView.applyLinkData(cardLink, true);

                owner.listView
                        .updateLastRefreshTime(owner.listParams.getFeedKey());

                // The new-sort badge is updated only when the sort is exactly "new"; the clip
                // badge below is updated for every sort.
                if (StringUtils.equals(owner.sort, "new")) {
                    BadgeUpdater.updateNewSortBadge(owner.host.context, owner.listParams.clipId);
                }
                BadgeUpdater.updateClipBadge(owner.host.context,
                        owner.listParams.clipId);

                Analytics.logFeedLoad(owner.host.getContext(), "refresh success");
                Analytics.logQueryResult(owner.host.getContext(), "success", source);
                return;

            } else {
                Analytics.logQueryResult(owner.host.getContext(), "unkown error",
                        source);

                Analytics.logFeedLoad(owner.host.getContext(), "refresh unkown error");
            }
        } else {
            // Failures here do not reset the list, unlike SecondHandLoadCallback, so the items
            // already shown stay visible.
            Analytics.logQueryResult(owner.host.getContext(), "exception", source);

            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastUtils.showError(owner.host.getContext(), exception);
                Analytics.logFeedLoad(owner.host.getContext(), "refresh failed "
                        + exception.getMessage());
            } else {
                Analytics.logFeedLoad(owner.host.getContext(),
                        "refresh failed, no exception msg");
            }
        }

    }

    @Override
    public void onCancelled() {
        // A cancel stops the refresh indicator and the host but runs no portal query.
        owner.listView.onRefreshComplete();

        owner.host.onStop();

        Analytics.logFeedLoad(owner.host.getContext(), "refresh cancelled");
    }

    @Override
    public void onLoading(ClipDataSource.ClipLoadingCallback callback) {
        owner.listView.setLoadingData();
    }
}
