/*
 * Receives the result of a forum load-more request. Every outcome, including cancel, first resets
 * the list footer and calls host.onStop(), then logs analytics. A non-null CardLink is passed to
 * the list with updateLinkData and false; a null one is logged as an unknown error. An exception
 * is shown as a toast only when its message is not blank.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class LoadMoreCallback implements ClipDataSource.ClipDataCallback {
    final ForumClipView owner;
    LoadMoreCallback(ForumClipView forumClipView) {
        this.owner = forumClipView;
    }
    @Override
    public void onLoadResult(CardLink cardLink, int rCount, ApiCachePolicy.ApiSource apiSource, Exception e) {
        Logger.d("ForumEvent","loadMore:handle()");
        // Footer and host loading state are reset before the result is examined, so both are
        // cleared on errors too.
        owner.listView.resetFooterFromAdapter();
        owner.host.onStop();
        if (e == null) {
            Logger.d("ForumEvent","loadMore:handle() no exception");
            // rCount is only logged; the list receives just the CardLink.
            if (cardLink != null) {
                Logger.d("ForumEvent","loadMore:handle() cardlink is not null, newCount = " + rCount);
                owner.listView.updateLinkData(cardLink, false);
                Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load more success");
                Analytics.EventReporter.logQueryResult(owner.host.getContext(), "success", apiSource);
            } else {
                Logger.d("ForumEvent","loadMore:handle() cardlink is null");
                Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load more unkwon error");
                Analytics.EventReporter.logQueryResult(owner.host.getContext(), "unkown error", apiSource);
            }
        } else {
            Logger.d("ForumEvent","loadMore:handle() has exception, e = " + e.getMessage());
            Analytics.EventReporter.logQueryResult(owner.host.getContext(), "exception", apiSource);
            // A blank message skips the toast and logs a fixed text instead.
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(owner.host.getContext(), e);
                Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load more failed " + e.getMessage());
            } else {
                Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load more failed, no exception msg");
            }
        }

    }

    @Override
    public void onCancelled() {
        Logger.d("ForumEvent","list:loadMore:onCancelled()");
        // Cancel clears the same loading state as a result, so the footer does not stay in its
        // loading state.
        owner.listView.resetFooterFromAdapter();
        owner.host.onStop();
        Analytics.EventReporter.logFeedLoad(owner.host.getContext(), "load more cancelled");
    }

    @Override
    public void onLoadStart(ClipDataSource.ClipLoadingCallback clipLoadingCallback) {
        owner.listView.setLoadingData();
    }
}
