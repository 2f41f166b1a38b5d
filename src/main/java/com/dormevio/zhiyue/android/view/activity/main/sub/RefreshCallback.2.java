package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

class RefreshCallback implements SpActionDialog.SpActionListener {
    final SpFeedPage feedPage;
    final boolean sameShowType;

    RefreshCallback(SpFeedPage feedPage, boolean sameShowType) {
        this.feedPage = feedPage;
        this.sameShowType = sameShowType;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception e,
                         ApiCachePolicy.ApiSource cacheSource, SpItemList spFeed,
                         int countAdded, boolean hasMore) {
        Logger.d("SpEvent", "list get new, " + feedPage.clipArgs.clipName);
        Logger.d("SpEvent", "sameShowType = " + sameShowType);
        // Always ends the refresh spinner first, even on error.
        feedPage.listControl.onRefreshComplete();

        feedPage.host.hideLoading();
        if (e == null) {
            Logger.d("SpEvent", "list get new, no exception");
            if (spFeed != null) {
                Logger.d("SpEvent", "list get new, cardLink size = " + countAdded);
                Logger.d("SpEvent", "sameShowType = " + sameShowType);
                // Posted 10 ms later so the tip shows after setItems below has bound the list.
                new Handler().postDelayed(new ShowClipTipTask(this), 10);
                // The constructor flag (passed the manual-refresh value from load) picks rebinding
                // in place with scroll to top, or replacing the container's views.
                if (sameShowType) {
                    feedPage.listControl.setItems(spFeed, !hasMore, true);
                } else {
                    feedPage.listControl.setItems(spFeed, hasMore ? false : true);
                }
                EventReporter.logFeedLoad(feedPage.host.getContext(), "load success");
                EventReporter.logQueryResult(feedPage.host.getContext(), "success", cacheSource);
                // Returns early so the empty-list fallback below runs only on an exception or a
                // null result.
                return;
            } else {
                EventReporter.logFeedLoad(feedPage.host.getContext(), "load unkwon error");
                EventReporter.logQueryResult(feedPage.host.getContext(), "unkown error", cacheSource);
                Logger.d("SpEvent", "list get new, cardLink null");
            }
        } else {
            Logger.d("SpEvent", "list get new, got exception");
            EventReporter.logQueryResult(feedPage.host.getContext(), "exception", cacheSource);
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(feedPage.host.getContext(), e);
                EventReporter.logFeedLoad(feedPage.host.getContext(), "load failed " + e.getMessage());
            } else {
                EventReporter.logFeedLoad(feedPage.host.getContext(), "load failed, no exception msg");
            }
        }

        // On failure the list is replaced with an empty one, which shows the no-data footer.
        feedPage.listControl.setItems(new SpItemList(), false);
    }
}
