/*
 * Handles the result of a full reload of collected items. It first ends the list's refresh state.
 * On success it replaces the adapter data and posts a badge update. Each outcome is logged to
 * analytics, errors that carry a message are toasted, and finally hasMore and the list display are
 * updated. Unlike LoadMoreCallback, it ignores loadPage.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

class RefreshCallback implements SpActionDialog.SpActionListener {
    final MyCollectedSpFragment fragment;

    RefreshCallback(MyCollectedSpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception e, ApiCachePolicy.ApiSource source, SpItemList list, int loadPage, boolean last) {
        // Runs before any branch, so the refresh indicator stops even when the request failed.
        fragment.listView.onRefreshComplete();
        if (e == null) {
            if (list != null) {
                // 延时更新徽章
                new Handler().postDelayed(new ReloadRunnable(this), 10);

                // Set on every success whatever loadPage is; the badge task posted just above runs
                // about 10 ms later on the current thread's looper, after this method has already
                // filled the adapter.
                fragment.adapter.setData(list.getItems());
                Analytics.EventReporter.logFeedLoad(fragment.context, "load success");
                Analytics.EventReporter.logQueryResult(fragment.context, "success", source);

            } else {
                Analytics.EventReporter.logFeedLoad(fragment.context, "load unkwon error");
                Analytics.EventReporter.logQueryResult(fragment.context, "unkown error", source);
            }
        } else {
            Analytics.EventReporter.logQueryResult(fragment.context, "exception", source);
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(fragment.context, e);
                Analytics.EventReporter.logFeedLoad(fragment.context, "load failed " + e.getMessage());
            } else {
                Analytics.EventReporter.logFeedLoad(fragment.context, "load failed, no exception msg");
            }
        }
        // hasMore follows last on every outcome, so a failed refresh reporting last true also
        // stops paging.
        fragment.hasMore = !last;
        fragment.onListUpdated(fragment.adapter.getList());
    }
}
