/*
 * Receives the result of a community clip list load and pushes it into the list holder's
 * controller. Both onLoaded and onCancelled first end the refresh indicator and call the host's
 * onStop, then log the outcome to analytics. On success the card link is either merged into the
 * list or set as its data, as chosen by sameShowType at construction. On an exception or a null
 * result, the list data is replaced by a new CardLink built only from the clip id. onLoading only
 * switches the controller into its loading state.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Handler;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class CommunityClipLoadCallback implements ClipDataSource.ClipDataCallback {
    final CommunityClipView listHolder;
    /**
     * Picks the success path: true calls setLink(cardLink, true), false calls setData5(cardLink);
     * both then record the last update time under the feed key.
     */
    final boolean sameShowType;

    CommunityClipLoadCallback(final CommunityClipView listHolder,
            final boolean sameShowType) {
        this.listHolder = listHolder;
        this.sameShowType = sameShowType;
    }

    @Override
    public void onLoaded(CardLink cardLink, int statusCode, ApiCachePolicy.ApiSource source,
            Exception exception) {
        Logger.d("CommunityClipEvent",
                "list get new, " + listHolder.listParams.feedType);
        Logger.d("CommunityClipEvent", "sameShowType = " + sameShowType);

        // Ending the refresh and stopping the host happen before any branch, so every outcome,
        // errors included, clears the progress state.
        listHolder.controller.onRefreshComplete();

        listHolder.host.onStop();

        if (exception == null) {
            Logger.d("CommunityClipEvent", "list get new, no exception");
            if (cardLink != null) {
                Logger.d("CommunityClipEvent",
                        "list get new, cardLink size = " + cardLink.atomSize());
                Logger.d("CommunityClipEvent", "sameShowType = " + sameShowType);
                // new Handler() binds to the calling thread's Looper and throws if that thread has
                // none, so onLoaded must run on a looper thread. The task runs 10 ms later, after
                // the data below has been applied and this method has returned.
                Handler handler = new Handler();
                handler.postDelayed(new CommunityClipLoadedTask(this), 10);
                if (sameShowType) {
                    listHolder.controller.setLink(cardLink, true);
                    listHolder.controller
                            .setLastUpdateTime(listHolder.listParams.getFeedKey());
                } else {
                    listHolder.controller.setData5(cardLink);
                    listHolder.controller
                            .setLastUpdateTime(listHolder.listParams.getFeedKey());
                }

                // Success is logged to both analytics channels and the method returns early, so
                // the reset at the end is skipped.
                Analytics.logFeedLoad(listHolder.host.getContext(), "load success");

                Analytics.logQueryResult(listHolder.host.getContext(), "success", source);
                return;
            } else {
                // A null card link with no exception counts as an unknown error; no toast is shown
                // for it.
                Analytics.logFeedLoad(listHolder.host.getContext(), "load unkwon error");

                Analytics.logQueryResult(listHolder.host.getContext(), "unkown error",
                        source);
                Logger.d("CommunityClipEvent", "list get new, cardLink null");
            }
        } else {
            Logger.d("CommunityClipEvent", "list get new, got exception");
            Analytics.logQueryResult(listHolder.host.getContext(), "exception", source);

            // A toast appears only when the exception message is not blank; otherwise only the
            // analytics label differs.
            if (StringUtils.isNotBlank(exception.getMessage())) {
                ToastUtils.showError(listHolder.host.getContext(), exception);
                Analytics.logFeedLoad(listHolder.host.getContext(), "load failed "
                        + exception.getMessage());
            } else {
                Analytics.logFeedLoad(listHolder.host.getContext(),
                        "load failed, no exception msg");
            }
        }
        // Reached on an exception or a null card link; the list is replaced by a CardLink holding
        // only the clip id.
        listHolder.controller.setData5(new CardLink(listHolder.listParams.clipId));
    }

    @Override
    public void onCancelled() {
        Logger.d("CommunityClipEvent", "list:load:onCancelled()");

        // A cancel clears the same progress state as a finished load, but leaves the list data as
        // it was.
        listHolder.controller.onRefreshComplete();

        listHolder.host.onStop();

        Analytics.logFeedLoad(listHolder.host.getContext(), "load cancelled");
    }

    @Override
    public void onLoading(ClipDataSource.ClipLoadingCallback callback) {

        listHolder.controller.setLoadingData();
    }
}
