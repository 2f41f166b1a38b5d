/*
 * Receives the outcome of a load-more query and applies it to a ProductListPage. onBegin puts the
 * list controller into its loading state, and handle casts the data and passes everything to
 * applyLoadMoreResult. That method stores the result on the page, resets the footer and stops the
 * host's progress for every outcome, then drops the result if requestKey no longer matches the
 * controller's current tab. A current result is either appended through updateData or reported as
 * a failure, and an analytics event is logged in each case.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Applies a load-more page of products to the list.
 */
class ProductListLoadMoreCallback implements AsyncQueryTask.QueryCallback {

    /**
     * requestKey is captured at creation and compared with getCurrentTab when the answer arrives.
     * For example, a request started under one tab that returns after the user switched to another
     * only ends the loading state and appends nothing.
     */
    ProductListLoadMoreCallback(ProductListPage page,String requestKey) {
        this.requestKey = requestKey;
        this.page = page;
    }

    final ProductListPage page;
    final String requestKey;


    @Override
    public void handle(Exception e, Object data, int totalSize) {
        // The cast assumes the query delivers a ProductClipMetas or null; any other type throws
        // ClassCastException here, before any page state changes.
        applyLoadMoreResult(e, (ProductClipMetas) data, totalSize);
    }

    @Override
    public void onBegin() {
        page.listController.setLoadingData();
    }

    public void applyLoadMoreResult(Exception e, ProductClipMetas cardLink, int totalSize) {

            // A null result counts as no more pages.
            boolean hasMore = cardLink != null ? cardLink.hasMore() : false;

            // clipMetas is overwritten before the request key is checked, so even a stale result
            // replaces it.
            page.clipMetas = cardLink;
            Logger.d("GroupEvent","loadMore:handle()");

            // The load-more state and progress end for every result, stale ones too, so the
            // spinner never stays up.
            page.listController.resetFooterFromAdapter();
            page.mainHost.onStop();

            // ignore results of a request the list no longer waits for
            if (!StringUtils.equals(requestKey, page.listController.getCurrentTab())) {
                return;
            }

            if (e == null) {
                Logger.d("GroupEvent","loadMore:handle() no exception");
                // A page is appended only with a positive total and a non-null result; otherwise
                // it is logged as an unknown error.
                if (totalSize > 0 && cardLink != null) {
                    Logger.d("GroupEvent","loadMore:handle() cardlink is not null, newCount = " + totalSize);
                    // hasMore comes from the result itself, not from totalSize, so a page that
                    // reports no further pages still appends its items.
                    page.listController.updateData(cardLink, hasMore, false);

                    EventReporter.logFeedLoad(page.mainHost.getContext(), "load more success");
                } else {
                    Logger.d("GroupEvent","loadMore:handle() cardlink is null");
                    EventReporter.logFeedLoad(page.mainHost.getContext(), "load more unkwon error");
                }
            } else {
                Logger.d("GroupEvent","loadMore:handle() has exception, e = " + e.getMessage());
                // An error toast shows only when the exception has a message.
                if(StringUtils.isNotBlank(e.getMessage())){
                    ToastUtils.showError(page.mainHost.getContext(), e);
                    EventReporter.logFeedLoad(page.mainHost.getContext(), "load more failed " + e.getMessage());
                }else{
                    EventReporter.logFeedLoad(page.mainHost.getContext(), "load more failed, no exception msg");
                }
            }

        }
}
