/*
 * Applies a new list load to a ProductClipPage: handle casts the result and hands it to
 * handleNewListResult, which does nothing unless the key from construction equals the list
 * controller's current location type. For a current response it stores productMetas, ends the
 * refresh indicator, calls the host's onStop and resets the layouts. It then either sets the
 * loaded data and posts a DefaultListClipShowTask, or resets the list to an empty ProductClipMetas
 * after logging, toasting or switching to the offline layout with a DefaultListRetryClickListener.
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
 * Callback for a new list load, with the same behaviour as AltListLoadCallback. It pairs with its
 * own delayed-task and retry classes.
 */
class DefaultListLoadCallback implements AsyncQueryTask.QueryCallback {
    final ProductClipPage owner;
    /**
     * Printed only in debug logs; no branch reads it.
     */
    final boolean sameShowType;
    /**
     * Location type when the load was requested; a later change of the controller's location type
     * makes this response stale.
     */
    final String requestKey;

    DefaultListLoadCallback(ProductClipPage productClipPage, String requestKey, boolean sameShowType) {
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
        // The cast relies on the query delivering ProductClipMetas or null.
        handleNewListResult(e, (ProductClipMetas) result, clipSize);
    }

    /**
     * clipSize appears only in a log line; success is decided by e being null and metas being
     * non-null.
     */
    public void handleNewListResult(Exception e, ProductClipMetas metas, int clipSize) {
        boolean isSameRequest = StringUtils.equals(this.requestKey, this.owner.listController.getLocationType());
        if (isSameRequest) {
            boolean hasMore = metas != null ? metas.hasMore() : false;
            // productMetas is replaced, possibly with null, as soon as the request is confirmed
            // current.
            this.owner.productMetas = metas;
            Logger.d("ProductEvent", "list get new, " + this.owner.clipSource.title);
            Logger.d("ProductEvent", "sameShowType = " + this.sameShowType);
            // Called on every current response, so the refresh indicator stops whichever outcome
            // follows.
            this.owner.listController.onRefreshComplete();
            this.owner.activityHost.onStop();
            // The layouts are reset to the list view before branching. The offline branch below
            // overrides this.
            this.owner.productView.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
            this.owner.productView.findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);
            if (e == null) {
                Logger.d("ProductEvent", "list get new, no exception");
                if (metas != null) {
                    Logger.d("ProductEvent", "list get new, cardLink size = " + clipSize);
                    Logger.d("ProductEvent", "sameShowType = " + this.sameShowType);
                    // The badge update runs 10 ms later, after setData has filled the list.
                    new Handler().postDelayed(new DefaultListClipShowTask(this), 10);
                    this.owner.listController.setData(metas, hasMore);
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load success");
                    return;
                } else {
                    // Null data without an exception is logged as unknown, then cleared to an
                    // empty list below.
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load unkwon error");
                    Logger.d("ProductEvent", "list get new, cardLink null");
                }
            } else {
                // Example: a NetworkException with the network up goes to the offline layout. An
                // IllegalStateException with the message "bad" and the network up shows a toast
                // and logs "load failed bad".
                Logger.d("ProductEvent", "list get new, got exception");
                // Only a confirmed network problem switches to the offline layout. Any other
                // exception leaves the list visible.
                if (this.owner.activityHost.getApplication().getModel().isNetworkAvailable() && !(e instanceof NetworkException)) {
                    if (StringUtils.isNotBlank(e.getMessage())) {
                        ToastUtils.showError(this.owner.activityHost.getContext(), e);
                        EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load failed " + e.getMessage());
                    } else {
                        EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "load failed, no exception msg");
                    }
                } else {
                    // The list becomes INVISIBLE, not GONE, so its space is kept while the retry
                    // screen shows.
                    this.owner.productView.findViewById(R.id.lay_main_list).setVisibility(View.INVISIBLE);
                    this.owner.productView.findViewById(R.id.lay_network_unusable).setVisibility(View.VISIBLE);
                    // Each offline failure installs a new listener bound to this callback,
                    // replacing the earlier one.
                    this.owner.productView.findViewById(R.id.text_refresh).setOnClickListener(new DefaultListRetryClickListener(this));
                }
            }
            // Every failure path ends here with an empty list and hasMore false. Success returns
            // earlier.
            this.owner.listController.setData(new ProductClipMetas(), false);
        }
    }
}
