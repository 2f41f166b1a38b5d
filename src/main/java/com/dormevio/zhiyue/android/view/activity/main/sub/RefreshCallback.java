/*
 * Receives the result of a forum refresh. On success, failure and cancel alike, the list's refresh
 * state is ended and host.onStop() is called first. A non-null CardLink is tagged with the forum's
 * sort, then either merged through updateLinkData or set as the whole list through setData2. The
 * last update time is then stored under the feed key, and badge updates follow a moment later. A
 * failed load leaves an empty CardLink for the clip in the list.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class RefreshCallback implements ClipDataSource.ClipDataCallback {
    final ForumClipView owner;
    /**
     * Chooses how a successful result reaches the list: true uses updateLinkData, false uses
     * setData2.
     */
    final boolean sameShowType;

    RefreshCallback(ForumClipView forumClipView, boolean sameShowType) {
        this.owner = forumClipView;
        this.sameShowType = sameShowType;
    }

    @Override
    public void onLoadResult(CardLink cardlink, int rCount, ApiCachePolicy.ApiSource apiSource, Exception e) {
        Logger.d("ForumEvent", "list get new, " + owner.listParams.title);
        Logger.d("ForumEvent", "sameShowType = " + sameShowType);
        owner.listView.onRefreshComplete();
        owner.host.onStop();
        if (e == null) {
            Logger.d("ForumEvent", "list get new, no exception");
            if (cardlink != null) {
                // The sort is read from the view at result time, which is the value refresh or
                // setPullEnabled stored before the request.
                cardlink.setSort(owner.sort);
                Logger.d("ForumEvent", "list get new, cardLink size = " + cardlink.atomSize());
                Logger.d("ForumEvent", "sameShowType = " + sameShowType);
                // new Handler() needs a Looper on this thread. The 10 ms delay makes the badge
                // updates run after this method has returned.
                new Handler().postDelayed(new DeferredStatsRunnable(this), 10L);
                if (sameShowType) {
                    owner.listView.updateLinkData(cardlink, true);
                    owner.listView.updateLastUpdateTime(owner.listParams.getFeedKey());
                } else {
                    owner.listView.setData2(cardlink);
                    owner.listView.updateLastUpdateTime(owner.listParams.getFeedKey());
                }

                Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load success");
                Analytics.EventReporter.logQueryResult(owner.host.getContext(), "success", apiSource);
                // Success returns here. A null CardLink or an exception falls through to the empty
                // list below.
                return;
            } else {
                Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load unkwon error");
                Analytics.EventReporter.logQueryResult(owner.host.getContext(), "unkown error", apiSource);
                Logger.d("ForumEvent", "list get new, cardLink null");
            }
        } else {
            Logger.d("ForumEvent", "list get new, got exception");
            Analytics.EventReporter.logQueryResult(owner.host.getContext(), "exception", apiSource);
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(owner.host.getContext(), e);
                Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load failed " + e.getMessage());
            } else {
                Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load failed, no exception msg");
            }
        }

        // After a failure, setData2 gets a fresh CardLink built only from the clip id.
        owner.listView.setData2(new CardLink(owner.listParams.clipId));
    }

    @Override
    public void onCancelled() {
        Logger.d("ForumEvent", "list:load:onCancelled()");
        // Cancel only ends the refresh state and host loading; the list keeps its current data.
        owner.listView.onRefreshComplete();
        owner.host.onStop();
        Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load cancelled");
    }

    @Override
    public void onLoadStart(ClipDataSource.ClipLoadingCallback clipLoadingCallback) {
        // Marks the list as loading when the data source starts; the loading-callback argument is
        // not used.
        owner.listView.setLoadingData();
    }
}
