/*
 * Handles the outcome of an asynchronous clip query for a product list page. onBegin puts the list
 * controller into its loading state, and handle casts the result to ProductClipMetas before
 * passing it to onRefreshResult. onRefreshResult ignores results for a tab that is no longer
 * current. Otherwise it ends the refresh and then updates the list, reports the error, or shows a
 * retry view.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Refresh Callback
 */
class ClipRefreshCallback implements AsyncQueryTask.QueryCallback {
    final ProductListPage fragment;
    /**
     * Tab key captured when the request was made; compared with the current tab to detect stale
     * results.
     */
    final String requestKey;

    ClipRefreshCallback(ProductListPage fragment,
                        String requestKey) {
        this.fragment = fragment;
        this.requestKey = requestKey;
    }

    @Override
    public void handle(Exception error, Object data, int not_used_min_id) {
        onRefreshResult(error, (ProductClipMetas) data, not_used_min_id);
    }

    @Override
    public void onBegin() {
        fragment.listController.setLoadingData();
    }

    public void onRefreshResult(Exception error, ProductClipMetas metas,
                                int not_used_minId) {
        // If the user switched tabs after the request began, the result is dropped so it cannot
        // overwrite another tab's list.
        if (!StringUtils.equals(requestKey, fragment.listController.getCurrentTab())) { // stale
            // request;
            // do nothing
            return;
        }

        // A null result counts as having no further pages.
        boolean hasMore = metas != null ? metas.hasMore() : false;

        // Stored even when null or failed, so any earlier metas are replaced.
        fragment.clipMetas = metas;

        fragment.listController.onRefreshComplete();
        fragment.mainHost.onStop();

        // Reset to the normal list first; only the offline branch below hides it again.
        fragment.listRoot.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
        fragment.listRoot.findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);

        if (error == null) {
            if (metas != null) {
                fragment.listController.updateData(metas, hasMore, true);
                BadgeUpdater.clearClipBadge(fragment.mainHost.context, fragment.pageHost.clipId);
                EventReporter.logFeedLoad(fragment.mainHost.getContext(), "refresh success");
            } else {
                // A success with no data is only logged; the list keeps its old rows.
                EventReporter.logFeedLoad(fragment.mainHost.getContext(), "refresh unkown error");
            }

        } else {
            // network available and not a network error: report it; otherwise show the retry view
            if (fragment.mainHost.getApplication().getSystemManagers().isNetworkAvailable() && !(error instanceof NetworkException)) {
                if (StringUtils.isNotBlank(error.getMessage())) {
                    ToastUtils.showError(fragment.mainHost.getContext(), error);
                    EventReporter.logFeedLoad(fragment.mainHost.getContext(), "refresh failed " + error.getMessage());
                } else {
                    EventReporter.logFeedLoad(fragment.mainHost.getContext(), "refresh failed, no exception msg");
                }
            } else {
                fragment.listRoot.findViewById(R.id.lay_main_list).setVisibility(View.INVISIBLE);
                fragment.listRoot.findViewById(R.id.lay_network_unusable).setVisibility(View.VISIBLE);
                // The retry listener is given this callback, so it keeps the same fragment and
                // request key.
                fragment.listRoot.findViewById(R.id.text_refresh).setOnClickListener(
                        new ClipRefreshRetryClickListener(this));
            }
        }
    }
}
