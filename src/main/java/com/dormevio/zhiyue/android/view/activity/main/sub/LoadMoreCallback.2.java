package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

class LoadMoreCallback implements SpActionDialog.SpActionListener {
    final SpFeedPage feedPage;

    LoadMoreCallback(SpFeedPage feedPage) {
        this.feedPage = feedPage;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onResult(Exception e,
                         ApiCachePolicy.ApiSource cacheSource, SpItemList spFeed,
                         int countAdded, boolean hasMore) {
        Logger.d("SpEvent", "loadMore:handle()");
        // Runs before error checks, so a failed load still updates the footer from hasMore.
        feedPage.listControl.setRefreshEnabled(hasMore);

        feedPage.host.hideLoading();
        if (e == null) {
            Logger.d("SpEvent", "loadMore:handle() no exception");
            if (spFeed != null) {
                Logger.d("SpEvent", "loadMore:handle() cardlink is not null, newCount = " + countAdded);

                // With no new items the list is not rebound, so the existing footer state stays.
                if (countAdded > 0) {
                    // !hasMore is passed as isHitCache, so hasMore=true gives the "no more data"
                    // footer; do not change one side without the other.
                    feedPage.listControl.setItems(spFeed, !hasMore, false);
                }

                EventReporter.logFeedLoad(feedPage.host.getContext(), "load more success");
                EventReporter.logQueryResult(feedPage.host.getContext(), "success", cacheSource);
            } else {
                Logger.d("SpEvent", "loadMore:handle() cardlink is null");
                EventReporter.logFeedLoad(feedPage.host.getContext(), "load more unkwon error");
                EventReporter.logQueryResult(feedPage.host.getContext(), "unkown error", cacheSource);
            }
        } else {
            EventReporter.logQueryResult(feedPage.host.getContext(), "exception", cacheSource);
            Logger.d("SpEvent", "loadMore:handle() has exception, e = " + e.getMessage());
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(feedPage.host.getContext(), e);
                EventReporter.logFeedLoad(feedPage.host.getContext(), "load more failed " + e.getMessage());
            } else {
                EventReporter.logFeedLoad(feedPage.host.getContext(), "load more failed, no exception msg");
            }
        }
    }
}
