/*
 * Callback for a MyTopicFragment pull-to-refresh. It ends the refresh indicator and posts a
 * delayed clip-badge update. On success it replaces the adapter's card link and clip name. Every
 * result outcome is logged and ends with onLoadFinished.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class MyTopicRefreshListener implements ClipDataSource.ClipDataCallback {
    final MyTopicFragment fragment;

    MyTopicRefreshListener(MyTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CardLink cardLink, int sequence, ApiCachePolicy.ApiSource apiSource, Exception e) {
        fragment.listView.onRefreshComplete();
        // The Handler binds to the looper of the thread running this callback. The delayed badge
        // update is posted for every outcome, including errors.
        new Handler().postDelayed(new RefreshClipRunnable(this), 10);

        if (e == null) {
            if (null != cardLink) {
                // On success the whole card link is replaced, unlike load-more, which only
                // replaces it when the sequence is positive.
                fragment.adapter.setCardLink(cardLink);
                fragment.adapter.setClipName(fragment.clipInfo.getTitle());
                BadgeUpdater.updateClipBadge(fragment.context, fragment.clipInfo.clipId);
                EventReporter.logFeedLoad(
                        fragment.context, "refresh success");
                EventReporter.logQueryResult(
                        fragment.context, "success", apiSource);

            } else {
                EventReporter.logQueryResult(
                        fragment.context, "unkown error", apiSource);
                EventReporter.logFeedLoad(
                        fragment.context, "refresh unkown error");

            }
        } else {
            EventReporter.logQueryResult(fragment.context,
                    "exception", apiSource);
            // The toast needs a non-blank exception message. Without one, only the log entry is
            // written.
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(fragment.context, e);
                EventReporter.logFeedLoad(fragment.context,
                        "refresh failed " + e.getMessage());

            } else {
                EventReporter.logFeedLoad(fragment.context,
                        "refresh failed, no exception msg");
            }
        }
        // Passes the callback's own cardLink, which is null after an exception or an empty result.
        fragment.onLoadFinished(cardLink);
    }

    @Override
    public void onCancelled() {
        // Cancelling still ends the refresh indicator but does not call onLoadFinished.
        fragment.listView.onRefreshComplete();
        EventReporter.logFeedLoad(fragment.context,
                "load cancelled");
    }

    @Override
    public void onStart(ClipDataSource.ClipLoadingCallback clipLoadingCallback) {
        fragment.listView.setLoadingData();
    }
}
