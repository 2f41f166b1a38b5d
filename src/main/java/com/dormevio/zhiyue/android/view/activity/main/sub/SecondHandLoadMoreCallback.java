/*
 * Handles the result of appending a page started by loadData. onLoaded and onCancelled both update
 * the footer and call host.onStop first. On success the card link is applied with
 * applyLinkData(cardLink, false), where the refresh callbacks pass true. A failure leaves the list
 * unchanged and only logs to analytics, with a toast when the exception has a message. No portal
 * query, sort tagging or badge update happens here.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class SecondHandLoadMoreCallback implements ClipDataSource.ClipDataCallback {
    final SecondHandListController owner;

    SecondHandLoadMoreCallback(SecondHandListController owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(CardLink cardLink, int statusCode, ApiCachePolicy.ApiSource source,
            Exception exception) {

        owner.listView.updateFooter();

        owner.host.onStop();

        if (exception == null) {
            if (cardLink != null) {
                // Unlike the refresh callbacks, the link is not tagged with owner.sort before it
                // is applied.
                owner.listView.applyLinkData(cardLink, false);
                Analytics.logFeedLoad(owner.host.getContext(), "load more success");

                Analytics.logQueryResult(owner.host.getContext(), "success", source);
                return;
            } else {
                // A null card link with no exception counts as an unknown error; no toast is shown
                // and the list is not reset.
                Analytics.logFeedLoad(owner.host.getContext(),
                        "load more unkwon error");

                Analytics.logQueryResult(owner.host.getContext(), "unkown error",
                        source);
            }
        } else {
            Analytics.logQueryResult(owner.host.getContext(), "exception", source);

            // The toast appears only for a non-blank message; the analytics label embeds that
            // message, for example "load more failed timeout".
            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastUtils.showError(owner.host.getContext(), exception);
                Analytics.logFeedLoad(owner.host.getContext(), "load more failed "
                        + exception.getMessage());
            } else {
                Analytics.logFeedLoad(owner.host.getContext(),
                        "load more failed, no exception msg");
            }
        }
    }

    @Override
    public void onCancelled() {
        Logger.d("SecondHandEvent", "list:loadMore:onCancelled()");

        // A cancel updates the footer and stops the host, the same as a finished load, so the
        // footer does not stay in its loading state.
        owner.listView.updateFooter();

        owner.host.onStop();

        Analytics.logFeedLoad(owner.host.getContext(), "load more cancelled");
    }

    @Override
    public void onLoading(ClipDataSource.ClipLoadingCallback callback) {

        owner.listView.setLoadingData();
    }
}
