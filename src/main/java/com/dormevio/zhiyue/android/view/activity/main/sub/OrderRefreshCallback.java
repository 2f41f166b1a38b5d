/*
 * Handles the result of a pull refresh of the order list. onLoaded always completes the refresh
 * and calls the main host's onStop. It then acts only when the request tag still equals the clip's
 * current tag. On success it starts like-state and detail loads, updates the data in place with
 * scroll-to-top and updates the badge right away. Null data or an exception is only logged or
 * shown, and the list keeps its current items.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderRefreshCallback implements OrderItemLoader.ItemDataCallback {
    final String requestTag;
    final OrderPage host;

    OrderRefreshCallback(OrderPage page, String requestTag) {
        this.host = page;
        this.requestTag = requestTag;
    }

    public void onBegin() {
        this.host.adapter.setLoadingData();
    }

    public void onLoaded(Exception exception, OrderItemMetas orderItemMetas, int total, boolean hasMore) {
        this.host.adapter.onRefreshComplete();
        this.host.mainHost.onStop();
        // A mismatch means the clip changed since the request, so the response is discarded.
        if (StringUtils.equals(this.requestTag, this.host.clipHost.getTag())) {
            if (exception == null) {
                if (orderItemMetas != null) {
                    new OrderItemLoader(this.host.zhiyueModel).loadLikeStates(orderItemMetas.getIds(), null);
                    new OrderItemLoader(this.host.zhiyueModel).loadItemDetails(orderItemMetas.getIds(), null);
                    // Updates in place rather than re-adding the list, and moves to the first row
                    // when the result has items.
                    this.host.adapter.updateDataAndScroll(orderItemMetas, hasMore, true);
                    // Runs synchronously here, unlike the load callback, which posts the badge
                    // update with a delay.
                    BadgeUpdater.update(this.host.mainHost.context, this.host.clipHost.clipId);
                    EventReporter.logFeedLoad(this.host.mainHost.getContext(), "refresh success");
                    EventReporter.logQueryResult(this.host.mainHost.getContext(), "success", this.host.apiCallback);
                } else {
                    // Null data without an exception is logged as an unknown error; the displayed
                    // list is left as it was.
                    EventReporter.logFeedLoad(this.host.mainHost.getContext(), "refresh unkown error");
                    EventReporter.logQueryResult(this.host.mainHost.getContext(), "unkown error", this.host.apiCallback);
                }
            } else {
                EventReporter.logQueryResult(this.host.mainHost.getContext(), "exception", this.host.apiCallback);
                // The toast appears only for a non-blank message; the early return merely skips
                // the no-message log line.
                if (StringUtils.isNotBlank(exception.getMessage())) {
                    ToastUtils.showError(this.host.mainHost.getContext(), exception);
                    EventReporter.logFeedLoad(this.host.mainHost.getContext(), "refresh failed " + exception.getMessage());
                    return;
                }
                EventReporter.logFeedLoad(this.host.mainHost.getContext(), "refresh failed, no exception msg");
            }
        }
    }
}
