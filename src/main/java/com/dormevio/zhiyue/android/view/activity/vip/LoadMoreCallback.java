/*
 * Handles the result of fetching a further page of collected items. On success it passes the
 * returned items to the adapter. In every case it logs to analytics, updates the fragment's
 * hasMore flag from last, and asks the fragment to redraw from the adapter's current list. Errors
 * that carry a message are also shown to the user as a toast.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

class LoadMoreCallback implements SpActionDialog.SpActionListener {
    final MyCollectedSpFragment fragment;

    LoadMoreCallback(MyCollectedSpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception e, ApiCachePolicy.ApiSource source, SpItemList list, int loadPage, boolean last) {
        if (e == null) {
            if (list != null) {
                // Items are applied only when loadPage is above zero; a page-zero result leaves
                // the adapter data as it is but is still logged as a success. setData receives
                // only this page's items.
                if (loadPage > 0) {
                    fragment.adapter.setData(list.getItems());
                }
                Analytics.EventReporter.logFeedLoad(fragment.context, "load more success");
                Analytics.EventReporter.logQueryResult(fragment.context, "success", source);
            } else {
                Analytics.EventReporter.logFeedLoad(fragment.context, "load more unkwon error");
                Analytics.EventReporter.logQueryResult(fragment.context, "unkown error", source);
            }
        } else {
            Analytics.EventReporter.logQueryResult(fragment.context, "exception", source);
            // With a blank message no toast is shown, and the failure is logged with a fixed text
            // instead.
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(fragment.context, e);
                Analytics.EventReporter.logFeedLoad(fragment.context, "load more failed " + e.getMessage());
            } else {
                Analytics.EventReporter.logFeedLoad(fragment.context, "load more failed, no exception msg");
            }
        }
        // Updated on every outcome, failures included: last false gives hasMore true, and last
        // true stops further paging.
        fragment.hasMore = !last;
        // Passing the adapter's list means a failed load redraws the items that were already
        // there.
        fragment.onListUpdated(fragment.adapter.getList());
    }
}
