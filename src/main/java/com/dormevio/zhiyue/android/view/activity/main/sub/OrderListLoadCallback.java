/*
 * Receives the result of a first-page order list load and applies it to the host page's adapter
 * field. onBegin marks that adapter as loading. onLoaded always completes the refresh and calls
 * the main host's onStop. It then acts only when the stored request tag still equals the clip's
 * current tag, so a response that arrives after the clip has changed is dropped. On success it
 * starts like-state and detail loads, schedules a badge update and sets the data. Null data or an
 * exception is reported, and the list is then set to empty.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderListLoadCallback implements OrderItemLoader.ItemDataCallback {
    /**
     * Clip tag captured when the request was made; onLoaded compares it with clipHost.getTag() to
     * spot stale responses.
     */
    final String requestTag;
    final boolean sameShowType;
    final OrderPage host;

    OrderListLoadCallback(OrderPage page, boolean sameShowType, String requestTag) {
        this.host = page;
        this.sameShowType = sameShowType;
        this.requestTag = requestTag;
    }

    public void onBegin() {
        this.host.adapter.setLoadingData();
    }

    public void onLoaded(Exception exception, OrderItemMetas orderItemMetas, int total, boolean hasMore) {
        com.dormevio.zhiyue.android.utils.Logger.d("OrderEvent", "list get new, " + this.host.clipHost.title);
        Logger.d("OrderEvent", "sameShowType = " + this.sameShowType);
        this.host.adapter.onRefreshComplete();
        this.host.mainHost.onStop();
        // A mismatch means another request superseded this one; nothing below runs and the adapter
        // keeps its current content.
        if (StringUtils.equals(this.requestTag, this.host.clipHost.getTag())) {
            if (exception == null) {
                com.dormevio.zhiyue.android.utils.Logger.d("OrderEvent", "list get new, no exception");
                if (orderItemMetas != null) {
                    com.dormevio.zhiyue.android.utils.Logger.d("OrderEvent", "list get new, cardLink size = " + total);
                    Logger.d("OrderEvent", "sameShowType = " + this.sameShowType);
                    // Both follow-up loads reuse the ids of the new items and pass a null
                    // callback, so their results are not handled here.
                    new OrderItemLoader(this.host.zhiyueModel).loadLikeStates(orderItemMetas.getIds(), null);
                    new OrderItemLoader(this.host.zhiyueModel).loadItemDetails(orderItemMetas.getIds(), null);
                    // The badge update runs about 10 ms later on a Handler tied to the calling
                    // thread's looper, after this method has set the data.
                    new Handler().postDelayed(new ClipShowRunnable(this), 10);
                    // hasMore decides whether the footer offers load-more.
                    this.host.adapter.setData(orderItemMetas, hasMore);
                    EventReporter.logFeedLoad(this.host.mainHost.getContext(), "load success");
                    EventReporter.logQueryResult(this.host.mainHost.getContext(), "success", this.host.apiCallback);
                    return;
                } else {
                    // Null data without an exception counts as an unknown error and falls through
                    // to the empty-list reset below.
                    EventReporter.logFeedLoad(this.host.mainHost.getContext(), "load unkwon error");
                    EventReporter.logQueryResult(this.host.mainHost.getContext(), "unkown error", this.host.apiCallback);
                    com.dormevio.zhiyue.android.utils.Logger.d("OrderEvent", "list get new, cardLink null");
                }
            } else {
                com.dormevio.zhiyue.android.utils.Logger.d("OrderEvent", "list get new, got exception");
                EventReporter.logQueryResult(this.host.mainHost.getContext(), "exception", this.host.apiCallback);
                // A toast is shown only for a non-blank message; both branches still reach the
                // empty-list reset.
                if (StringUtils.isNotBlank(exception.getMessage())) {
                    ToastUtils.showError(this.host.mainHost.getContext(), exception);
                    EventReporter.logFeedLoad(this.host.mainHost.getContext(), "load failed " + exception.getMessage());
                } else {
                    EventReporter.logFeedLoad(this.host.mainHost.getContext(), "load failed, no exception msg");
                }
            }
            // Failed loads leave an empty list behind
            this.host.adapter.setData(new OrderItemMetas(null), false);
        }
    }
}
