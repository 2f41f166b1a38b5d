/*
 * Handles a paging load of order items for an OrderPage. onBegin switches the adapter footer to
 * its loading state. onLoaded always resets the footer and stops the host's progress first. It
 * then acts only if the page's current tag still equals the tag captured when the request was
 * made, so a response for a tab the user has since left changes nothing. On success it starts
 * like-state and detail loads for the returned ids, merges the items when any are new, and logs
 * analytics; on error it logs and may show a toast.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderLoadMoreHandler implements OrderItemLoader.ItemDataCallback {
    final OrderPage owner;
    /**
     * The tab tag at request time, compared with clipHost.getTag() when the result arrives.
     */
    final String tag;

    OrderLoadMoreHandler(OrderPage owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onBegin() {
        this.owner.adapter.setLoadingData();
    }

    @Override
    public void onLoaded(Exception e, OrderItemMetas orderItemMetas,int realCount, boolean hasMore) {
        Logger.d("OrderEvent", "loadMore:handle()");
        // These run before the tab check, so the footer and progress indicator clear even for a
        // stale response.
        owner.adapter.resetFooterFromAdapter();
        owner.mainHost.onStop();
        // 检查是不是当前tab
        if (StringUtils.equals(this.tag, owner.clipHost.getTag())) {
            if (e == null) {
                Logger.d("OrderEvent", "loadMore:handle() no exception");
                if (orderItemMetas != null) {
                    // Like states and item details are fetched by two separate loader instances
                    // for the same ids, each with a null callback, so their results are not
                    // handled here.
                    new OrderItemLoader(owner.zhiyueModel).loadLikeStates(orderItemMetas.getIds(), null);
                    new OrderItemLoader(owner.zhiyueModel).loadItemDetails(orderItemMetas.getIds(), null);
                    Logger.d("OrderEvent", "loadMore:handle() cardlink is not null, newCount = " + realCount);
                    // Zero new items leaves the list untouched, and hasMore is not applied in
                    // that case.
                    if (realCount > 0) {
                        owner.adapter.updateDataAndScroll(orderItemMetas, hasMore, false);
                    }
                    Analytics.EventReporter.logFeedLoad(owner.mainHost.getContext(), "load more success");
                    // apiCallback is the single ApiSource that OrderPage creates in its
                    // constructor, passed here as the source for query logging.
                    Analytics.EventReporter.logQueryResult(owner.mainHost.getContext(), "success", owner.apiCallback);
                } else {
                    Logger.d("OrderEvent", "loadMore:handle() cardlink is null");
                    Analytics.EventReporter.logFeedLoad(owner.mainHost.getContext(), "load more unkwon error");
                    Analytics.EventReporter.logQueryResult(owner.mainHost.getContext(), "unkown error",
                            owner.apiCallback);
                }
            } else {
                Logger.d("OrderEvent", "loadMore:handle() has exception, e = " + e.getMessage());
                Analytics.EventReporter.logQueryResult(owner.mainHost.getContext(), "exception", owner.apiCallback);
                // The error toast is shown only when the message has text; a null or blank message
                // is logged with a fixed text instead.
                if (StringUtils.isNotBlank(e.getMessage())) {
                    ToastUtils.showError(owner.mainHost.getContext(), e);
                    Analytics.EventReporter.logFeedLoad(owner.mainHost.getContext(), "load more failed " + e.getMessage());
                } else {
                    Analytics.EventReporter.logFeedLoad(owner.mainHost.getContext(), "load more failed, no exception msg");
                }
            }
        }
    }

}
