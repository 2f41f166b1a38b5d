/*
 * Applies a load-more page to a ProductClipPage: onBegin puts the list controller into its loading
 * state, and handle casts the result and passes it to onResult. onResult first does the
 * bookkeeping that runs for every response (storing productMetas, refreshFooter, the host's
 * onStop), and only then compares the tag with the controller's current location type. A matching
 * successful page with new items is passed to updateData with false as the third argument. Other
 * matching outcomes only log, with a toast when the exception has a message. No layout is switched
 * here and the list is never cleared.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handles a product load-more result; the sort type at request time is the tag.
 */
class AltListLoadMoreCallback implements AsyncQueryTask.QueryCallback {
    /**
     * Location type when load-more was requested; a mismatch at result time skips everything after
     * the bookkeeping.
     */
    final String requestTag;
    final ProductClipPage owner;

    AltListLoadMoreCallback(ProductClipPage productClipPage, String requestTag) {
        this.owner = productClipPage;
        this.requestTag = requestTag;
    }

    public void handle(Exception exception, Object result, int newCount) {
        onResult(exception, (ProductClipMetas) result, newCount);
    }

    public void onBegin() {
        this.owner.listController.setLoadingData();
    }

    public void onResult(Exception exception, ProductClipMetas productClipMetas, int newCount) {
        boolean hasMore;
        // Null result means no more pages.
        if (productClipMetas != null) {
            hasMore = productClipMetas.hasMore();
        } else {
            hasMore = false;
        }
        // Stored before the tag check, so even a stale or failed result becomes the base for the
        // next load-more.
        this.owner.productMetas = productClipMetas;
        Logger.d("ProductEvent", "loadMore:handle()");
        // Footer is reset from the adapter's current items first, so a failed page still leaves a
        // usable footer.
        this.owner.listController.refreshFooter();
        this.owner.activityHost.onStop();
        // The check comes after onStop, so a response with a superseded tag still calls the host's
        // onStop but never changes list data, shows a toast or logs an event.
        if (StringUtils.equals(this.requestTag, this.owner.listController.getLocationType())) {
            if (exception == null) {
                Logger.d("ProductEvent", "loadMore:handle() no exception");
                // Zero new items or a null set counts as a failure and leaves the list unchanged.
                if (newCount <= 0 || productClipMetas == null) {
                    Logger.d("ProductEvent", "loadMore:handle() cardlink is null");
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load more unkwon error");
                    return;
                }
                Logger.d("ProductEvent", "loadMore:handle() cardlink is not null, newCount = " + newCount);
                this.owner.listController.updateData(productClipMetas, hasMore, false);
                EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load more success");
                return;
            }
            // getMessage() may be null; string concatenation then writes the text null into the
            // log.
            Logger.d("ProductEvent", "loadMore:handle() has exception, e = " + exception.getMessage());
            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastUtils.showError(this.owner.activityHost.getContext(), exception);
                EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load more failed " + exception.getMessage());
                return;
            }
            EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load more failed, no exception msg");
        }
    }
}
