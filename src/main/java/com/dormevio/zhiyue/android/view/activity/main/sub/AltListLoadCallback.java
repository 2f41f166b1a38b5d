/*
 * Applies the result of a first or new list load to a ProductClipPage: onBegin puts the list
 * controller into its loading state, and handle casts the raw result to ProductClipMetas and
 * passes it to handleNewListResult. The key given at construction is compared with the
 * controller's current location type before anything is applied. A current response stores
 * productMetas, ends the refresh indicator, calls the host's onStop and resets both layouts. Then
 * exactly one outcome follows: the loaded data plus a delayed AltListClipShowTask; an empty list
 * after a toast or log entry; or an empty list under the offline layout, with an
 * AltListRetryClickListener on the refresh text.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Callback for a first or new list load on a ProductClipPage. Results from a request whose key is
 * no longer current are ignored entirely, including the UI reset.
 */
class AltListLoadCallback implements AsyncQueryTask.QueryCallback {
    /**
     * Page whose list controller, layouts and productMetas are updated here; AltListClipShowTask
     * and AltListRetryClickListener also reach the page through this field.
     */
    final ProductClipPage owner;
    /**
     * Written only to debug log lines; no branch reads it.
     */
    final boolean sameShowType;
    /**
     * Location type captured when the load was requested; a later change of the controller's
     * location type makes this response stale.
     */
    final String requestKey;

    AltListLoadCallback(ProductClipPage productClipPage, String requestKey, boolean sameShowType) {
        this.owner = productClipPage;
        this.requestKey = requestKey;
        this.sameShowType = sameShowType;
    }

    @Override
    public void onBegin() {
        this.owner.listController.setLoadingData();
    }

    @Override
    public void handle(Exception e, Object result, int clipSize) {
        // The cast assumes the query delivers ProductClipMetas or null; any other type throws
        // ClassCastException here.
        handleNewListResult(e, (ProductClipMetas) result, clipSize);
    }

    /**
     * clipSize appears only in a log line; success is decided by e being null and metas being
     * non-null, not by the count.
     */
    public void handleNewListResult(Exception e, ProductClipMetas metas, int clipSize) {
        boolean isSameRequest = StringUtils.equals(this.requestKey, this.owner.listController.getLocationType());
        if (isSameRequest) {
            // A null result is recorded as having no further pages, and it also selects a failure
            // branch below.
            boolean hasMore;
            if (metas != null) {
                hasMore = metas.hasMore();
            } else {
                hasMore = false;
            }
            // productMetas is set to null when the result is null or the load failed.
            this.owner.productMetas = metas;
            Logger.d("ProductEvent", "list get new, " + this.owner.clipSource.title);
            Logger.d("ProductEvent", "sameShowType = " + this.sameShowType);
            // Ending the refresh indicator and calling the host's onStop come before any outcome
            // is chosen, so both run on success and failure alike.
            this.owner.listController.onRefreshComplete();
            this.owner.activityHost.onStop();
            // Both layouts are reset to "list visible, offline view gone" before the outcome is
            // known. The branches below may flip them back.
            this.owner.productView.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
            this.owner.productView.findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);
            if (e == null) {
                Logger.d("ProductEvent", "list get new, no exception");
                if (metas != null) {
                    Logger.d("ProductEvent", "list get new, cardLink size = " + clipSize);
                    Logger.d("ProductEvent", "sameShowType = " + this.sameShowType);
                    // The badge update is posted 10 ms later on the handler of the current thread.
                    // setData below therefore runs before the badge update.
                    new Handler().postDelayed(new AltListClipShowTask(this), 10);
                    this.owner.listController.setData(metas, hasMore);
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load success");
                    return;
                } else {
                    // A null result without an exception is logged as an unknown error and then
                    // falls through to the empty-list reset.
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load unkwon error");
                    Logger.d("ProductEvent", "list get new, cardLink null");
                }
            } else {
                // Example: with the network available and an exception that is not a
                // NetworkException and has the message "timeout", a toast is shown, "load failed
                // timeout" is logged, and the list stays visible but is emptied. With the network
                // unavailable, any exception switches to the offline layout instead.
                Logger.d("ProductEvent", "list get new, got exception");
                // The offline layout is used only when the network is down or the error is a
                // NetworkException. Other errors only produce a toast or a log entry.
                if (this.owner.activityHost.getApplication().getModel().isNetworkAvailable() && !(e instanceof NetworkException)) {
                    // A null or blank message skips the toast, and only the event is logged.
                    if (StringUtils.isNotBlank(e.getMessage())) {
                        ToastUtils.showError(this.owner.activityHost.getContext(), e);
                        EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load failed " + e.getMessage());
                    } else {
                        EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load failed, no exception msg");
                    }
                } else {
                    // The list is made INVISIBLE rather than GONE, so it keeps its layout space
                    // while the offline view shows.
                    this.owner.productView.findViewById(R.id.lay_main_list).setVisibility(View.INVISIBLE);
                    this.owner.productView.findViewById(R.id.lay_network_unusable).setVisibility(View.VISIBLE);
                    // A new retry listener replaces any earlier one on the refresh text on every
                    // failure.
                    this.owner.productView.findViewById(R.id.text_refresh).setOnClickListener(new AltListRetryClickListener(this));
                }
            }
            // Every non-success path reaches this line and clears the list to an empty page with
            // no more pages. Only success returns before it.
            this.owner.listController.setData(new ProductClipMetas(), false);
        }
    }
}
