/*
 * Receives the outcome of a first-page refresh query for a ProductListPage. onBegin puts the list
 * into its loading state, and handle casts the data and calls applyRefreshResult. A current answer
 * ends the refresh, shows the list layout, and then does one of three things: it binds the new
 * page, shows the network-retry view, or shows an error toast. Every outcome except a successful
 * bind ends by setting an empty ProductClipMetas with no more pages.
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
 * Applies a first-page refresh of products.
 */
class ProductListRefreshCallback implements AsyncQueryTask.QueryCallback {


    /**
     * sameShowType holds the caller's resetCursor value and is only logged.
     */
    ProductListRefreshCallback(final ProductListPage page, String requestKey, boolean sameShowType) {
        this.requestKey = requestKey;
        this.sameShowType = sameShowType;
        this.page = page;
    }

    final ProductListPage page;
    final String requestKey;
    final boolean sameShowType;

    @Override
    public void handle(Exception e, Object data, int totalSize) {
        applyRefreshResult(e, (ProductClipMetas) data, totalSize);
    }

    @Override
    public void onBegin() {
        page.listController.setLoadingData();
    }

    public void applyRefreshResult(Exception e, ProductClipMetas cardLink, int totalSize) {
        // ignore results of a request the list no longer waits for
        if (!StringUtils.equals(requestKey, page.listController.getCurrentTab())) {
            return;
        }

        boolean hasMore = cardLink != null ? cardLink.hasMore() : false;

        page.clipMetas = cardLink;
        Logger.d("GroupEvent", "list get new, " + page.pageHost.title);
        Logger.d("GroupEvent", "sameShowType = " + sameShowType);

        page.listController.onRefreshComplete();
        page.mainHost.onStop();

        // Both layouts are reset to list visible and retry hidden before branching, so a retry
        // view left by an earlier failed refresh goes away on any later answer; only the
        // network-failure branch below flips them back.
        page.listRoot.findViewById(R.id.lay_main_list).setVisibility(View.VISIBLE);
        page.listRoot.findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);

        if (e == null) {
            Logger.d("GroupEvent", "list get new, no exception");

            if (cardLink == null) {
                EventReporter.logFeedLoad(page.mainHost.getContext(), "load unkwon error");
                Logger.d("GroupEvent", "list get new, cardLink null");
                } else {
                Logger.d("GroupEvent", "list get new, cardLink size = " + totalSize);
                Logger.d("GroupEvent", "sameShowType = " + sameShowType);
                // The badge update is posted shortly after a successful refresh.
                new Handler().postDelayed(new DelayedClipSyncRunnable(this), 10);

                // setData gets the new page together with hasMore read from the result, so the
                // result alone decides whether further pages are offered.
                page.listController.setData(cardLink, hasMore);


                EventReporter.logFeedLoad(page.mainHost.getContext(), "load success");
                // Only a successful load returns here; every other path falls through to the empty
                // data below.
                return;
            }
        } else {
            Logger.d("GroupEvent", "list get new, got exception");

            // No connection or a network exception hides the list and shows the retry view; other
            // errors show only a toast.
            if (!page.mainHost.getApplication().getModel().isNetworkAvailable() || (e instanceof NetworkException)) {
                page.listRoot.findViewById(R.id.lay_main_list).setVisibility(View.INVISIBLE);
                page.listRoot.findViewById(R.id.lay_network_unusable).setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so each network failure leaves
                // exactly one RetryRefreshClickListener bound to this callback.
                page.listRoot.findViewById(R.id.text_refresh).setOnClickListener(new RetryRefreshClickListener(this));

            } else {
                // A blank or missing message skips the toast, so the user gets no feedback for
                // that failure; only the analytics event records it.
                if(StringUtils.isNotBlank(e.getMessage())){
                    ToastUtils.showError(page.mainHost.getContext(), e);
                    EventReporter.logFeedLoad(page.mainHost.getContext(), "load failed " + e.getMessage());
                }else{
                    EventReporter.logFeedLoad(page.mainHost.getContext(), "load failed, no exception msg");
                }
            }
        }

        // Failures and null results leave an empty list with no more pages, so old items do not
        // stay.
        page.listController.setData(new ProductClipMetas(), false);
    }

}
