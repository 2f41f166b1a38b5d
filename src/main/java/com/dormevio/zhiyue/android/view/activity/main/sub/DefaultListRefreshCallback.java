/*
 * Handles the result of a pull-to-refresh on a ProductClipPage. handle casts the result and passes
 * it to handleRefreshResult, which ignores the response unless the construction key equals the
 * list controller's location type. A current response stores productMetas, stops the refresh
 * indicator, calls the host's onStop and shows the list layout. It then takes one of four paths:
 * update the data and badge; log a null result; toast or log a non-network error; or show the
 * offline layout with a DefaultListRefreshRetryClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Refresh callback with the same behaviour as AltListRefreshCallback, paired with its own retry
 * listener. Failures keep the current list contents.
 */
class DefaultListRefreshCallback implements AsyncQueryTask.QueryCallback {
    final ProductClipPage owner;
    /**
     * Location type at refresh time, used only for the staleness check.
     */
    final String requestKey;

    DefaultListRefreshCallback(ProductClipPage productClipPage, String requestKey) {
        this.owner = productClipPage;
        this.requestKey = requestKey;
    }

    @Override
    public void onBegin() {
        this.owner.listController.setLoadingData();
    }

    @Override
    public void handle(Exception e, Object result, int newCount) {
        // handleRefreshResult never reads newCount; a non-null result counts as success even if it
        // holds no items.
        handleRefreshResult(e, (ProductClipMetas) result, newCount);
    }

    public void handleRefreshResult(Exception e, ProductClipMetas metas, int newCount) {
        boolean isCurrentRequest = StringUtils.equals(this.requestKey, this.owner.listController.getLocationType());
        if (isCurrentRequest) {
            boolean hasMore = metas != null ? metas.hasMore() : false;
            // productMetas is replaced before the outcome is checked, so a failure leaves it null.
            this.owner.productMetas = metas;
            this.owner.listController.onRefreshComplete();
            this.owner.activityHost.onStop();
            // Both layouts are reset to the list view before branching. The offline branch flips
            // them back.
            this.owner.productView.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
            this.owner.productView.findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);
            if (e == null) {
                if (metas != null) {
                    // The true flag is passed to updateData for refresh.
                    this.owner.listController.updateData(metas, hasMore, true);
                    // The badge is updated synchronously on success, with no delay.
                    BadgeUpdater.updateBadge(this.owner.activityHost.context, this.owner.clipSource.clipId);
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "refresh success");
                    return;
                }
                // This is only logged; updateData is not called, so the list keeps its previous
                // rows.
                EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "refresh unkown error");
            } else if (this.owner.activityHost.getApplication().getModel().isNetworkAvailable() && !(e instanceof NetworkException)) {
                if (StringUtils.isNotBlank(e.getMessage())) {
                    ToastUtils.showError(this.owner.activityHost.getContext(), e);
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "refresh failed " + e.getMessage());
                } else {
                    EventReporter.logFeedLoad(this.owner.activityHost.getContext(), "refresh failed, no exception msg");
                }
            } else {
                // Only visibility changes here; the list's rows are not cleared, and INVISIBLE
                // keeps its layout space.
                this.owner.productView.findViewById(R.id.lay_main_list).setVisibility(View.INVISIBLE);
                this.owner.productView.findViewById(R.id.lay_network_unusable).setVisibility(View.VISIBLE);
                // Any earlier click listener on the refresh text is replaced.
                this.owner.productView.findViewById(R.id.text_refresh).setOnClickListener(new DefaultListRefreshRetryClickListener(this));
            }
        }
    }
}
