/*
 * Receives load-more results for a ProductClipPage: handle casts the result and calls
 * handleLoadMoreResult. The bookkeeping that must run on every response (storing productMetas,
 * refreshFooter, the host's onStop) comes first. List changes, toasts and event logs come only
 * after the request-key check. Nothing here switches layouts or clears the list, so a failed page
 * leaves the rows already shown in place.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Callback for a load-more query on a ProductClipPage. It applies the page of results only when
 * its request key still matches the list controller's current key.
 */
class DefaultListLoadMoreCallback implements AsyncQueryTask.QueryCallback {
    /**
     * Page whose productMetas, list controller and host are updated.
     */
    final ProductClipPage owner;
    /**
     * Location type captured when load-more was requested.
     */
    final String requestKey;

    DefaultListLoadMoreCallback(ProductClipPage productClipPage, String requestKey) {
        this.owner = productClipPage;
        this.requestKey = requestKey;
    }

    @Override
    public void onBegin() {
        // Puts the controller into its loading state.
        this.owner.listController.setLoadingData();
    }

    @Override
    public void handle(Exception e, Object result, int newCount) {
        // The cast assumes ProductClipMetas or null; newCount is passed through unchanged.
        handleLoadMoreResult(e, (ProductClipMetas) result, newCount);
    }

    /**
     * Example: with metas non-null, newCount 20, the key current and no exception,
     * updateData(metas, metas.hasMore(), false) runs and "load more success" is logged. The same
     * call with newCount 0 logs only "load more unkwon error".
     */
    public void handleLoadMoreResult(Exception e, ProductClipMetas metas, int newCount) {
        // A null result counts as "no more pages", so the list stops asking for further loads.
        boolean hasMore = metas != null ? metas.hasMore() : false;
        // The owner's productMetas is overwritten before the stale-request check, so a superseded
        // response still replaces it, even with null.
        this.owner.productMetas = metas;
        Logger.d("ProductEvent", "loadMore:handle()");
        // The loading indicators are cleared for every response, stale or not, so a superseded
        // request cannot leave a spinner running.
        this.owner.listController.refreshFooter();
        this.owner.activityHost.onStop();
        // Only results of the latest request are applied
        boolean isCurrentRequest = StringUtils.equals(this.requestKey, this.owner.listController.getLocationType());
        // A stale response stops here after its bookkeeping, with no toast and no event log.
        if (isCurrentRequest) {
            if (e == null) {
                Logger.d("ProductEvent", "loadMore:handle() no exception");
                // A success with zero new items, or with a null result, is treated as an error.
                // The list is left as it was and only the event is logged.
                if (newCount <= 0 || metas == null) {
                    Logger.d("ProductEvent", "loadMore:handle() cardlink is null");
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load more unkwon error");
                    return;
                }
                Logger.d("ProductEvent", "loadMore:handle() cardlink is not null, newCount = " + newCount);
                // The false flag is passed to updateData for load-more. The refresh callbacks pass
                // true here.
                this.owner.listController.updateData(metas, hasMore, false);
                EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load more success");
                return;
            }
            // A null message is concatenated into the log as the text null.
            Logger.d("ProductEvent", "loadMore:handle() has exception, e = " + e.getMessage());
            // A toast is shown only when the exception carries a non-blank message. Otherwise the
            // failure is just logged.
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(this.owner.activityHost.getContext(), e);
                EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load more failed " + e.getMessage());
                return;
            }
            EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load more failed, no exception msg");
        }
    }
}
