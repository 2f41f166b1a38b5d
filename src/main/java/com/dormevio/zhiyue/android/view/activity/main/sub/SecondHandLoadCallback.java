/*
 * Handles the result of a first-page second-hand list load started by refresh. Every onLoaded
 * first starts a portal data query and clears the refresh and host progress state. It then either
 * applies the card link or resets the list to a CardLink built from the clip id. On success the
 * link is tagged with the owner's sort, and badge updates are posted 10 ms later through
 * ClipReportRunnable.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class SecondHandLoadCallback implements ClipDataSource.ClipDataCallback {
    final SecondHandListController owner;
    /**
     * Holds refresh's modifyUi flag and picks how a successful link is applied.
     */
    final boolean sameShowType;

    SecondHandLoadCallback(SecondHandListController owner,
            boolean sameShowType) {
        this.owner = owner;
        this.sameShowType = sameShowType;
    }

    @Override
    public void onLoaded(CardLink cardLink, int statusCode, ApiCachePolicy.ApiSource source,
            Exception exception) {
        // Portal data is requested before the outcome is checked, so it reloads even when the list
        // load failed.
        owner.loadPortalData();

        owner.listView.onRefreshComplete();

        owner.host.onStop();

        if (exception == null) {
            if (cardLink != null) {
                // owner.sort was copied from the view by refresh just before the request, so the
                // link carries the sort it was loaded with.
                cardLink.setSort(owner.sort);
                Handler handler = new Handler();
                // The runnable reaches the controller through this callback, and posting means the
                // badges update after onLoaded returns, never during it.
                handler.postDelayed(new ClipReportRunnable(this), 10);
                // true merges through applyLinkData(cardLink, true), false replaces through
                // setData4; both then store the last refresh time under the feed key.
                if (sameShowType) {
                    owner.listView.applyLinkData(cardLink, true);
                    owner.listView
                            .updateLastRefreshTime(owner.listParams.getFeedKey());
                } else {
                    owner.listView.setData4(cardLink);
                    owner.listView
                            .updateLastRefreshTime(owner.listParams.getFeedKey());
                }

                Analytics.logFeedLoad(owner.host.getContext(), "load success");

                Analytics.logQueryResult(owner.host.getContext(), "success", source);
                // Returning here skips the reset at the end, so only failures replace the list.
                return;
            } else {
                Analytics.logFeedLoad(owner.host.getContext(), "load unkwon error");

                Analytics.logQueryResult(owner.host.getContext(), "unkown error",
                        source);
            }
        } else {
            Analytics.logQueryResult(owner.host.getContext(), "exception", source);

            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastUtils.showError(owner.host.getContext(), exception);
                Analytics.logFeedLoad(owner.host.getContext(), "load failed "
                        + exception.getMessage());
            } else {
                Analytics.logFeedLoad(owner.host.getContext(),
                        "load failed, no exception msg");
            }
        }
        // Reached on an exception or a null card link; the list is replaced by a CardLink holding
        // only the clip id.
        owner.listView.setData4(new CardLink(owner.listParams.clipId));
    }

    @Override
    public void onCancelled() {
        // A cancel runs no portal query and no reset, so the list keeps its current contents.
        Logger.d("SecondHandEvent", "list:load:onCancelled()");

        owner.listView.onRefreshComplete();

        owner.host.onStop();

        Analytics.logFeedLoad(owner.host.getContext(), "load cancelled");
    }

    @Override
    public void onLoading(ClipDataSource.ClipLoadingCallback callback) {

        owner.listView.setLoadingData();
    }
}
