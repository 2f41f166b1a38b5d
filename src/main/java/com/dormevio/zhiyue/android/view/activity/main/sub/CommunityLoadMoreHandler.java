/*
 * Receives the outcome of a load-more request made through ClipDataSource for a community clip
 * view. onLoadMoreStart puts the controller footer into its loading state. onLoadMoreResult and
 * onCancelled both reset the footer and call host.onStop() before doing anything else. A result
 * then updates the link only when new items arrived, and it logs feed-load and query-result
 * analytics for one of three cases: success, null link or exception.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class CommunityLoadMoreHandler implements ClipDataSource.ClipDataCallback {
	final CommunityClipView holder;

	CommunityLoadMoreHandler(CommunityClipView holder) {
		this.holder = holder;
	}

	@Override
	public void onLoadMoreResult(CardLink cardLink, int realCount,
			ApiCachePolicy.ApiSource apiSource, Exception e) {
		Logger.d("CommunityClipEvent", "loadMore:handle()");
		// The footer reset and host stop run first on every result, so the loading indicator
		// clears whether the load succeeded, came back empty or failed.
		this.holder.controller.resetFooter();
		this.holder.host.onStop();

		if (e == null) {
			Logger.d("CommunityClipEvent", "loadMore:handle() no exception");
			if (cardLink != null) {
				Logger.d("CommunityClipEvent",
						"loadMore:handle() cardlink is not null, newCount = "
								+ realCount);
				// A non-null link with zero new items is still logged as a success, but setLink is
				// skipped and the list keeps its current content.
				if (realCount > 0) {
					this.holder.controller.setLink(cardLink, false);
				}
				Analytics.EventReporter.logFeedLoad(
						this.holder.host.getContext(), "load more success");
				Analytics.EventReporter.logQueryResult(
						this.holder.host.getContext(), "success", apiSource);
			} else {
				Logger.d("CommunityClipEvent",
						"loadMore:handle() cardlink is null");
				Analytics.EventReporter.logFeedLoad(
						this.holder.host.getContext(),
						"load more unkwon error");
				Analytics.EventReporter.logQueryResult(
						this.holder.host.getContext(), "unkown error",
						apiSource);
			}

		} else {
			Logger.d("CommunityClipEvent",
					"loadMore:handle() has exception, e = " + e.getMessage());
			Analytics.EventReporter.logQueryResult(
					this.holder.host.getContext(), "exception", apiSource);
			// The error toast is shown only when the message has text; a null or blank message is
			// logged with a fixed text and shows nothing.
			if (StringUtils.isNotBlank(e.getMessage())) {
				ToastUtils.showError(this.holder.host.getContext(), e);
				Analytics.EventReporter.logFeedLoad(
						this.holder.host.getContext(), "load more failed "
								+ e.getMessage());
			} else {
				Analytics.EventReporter.logFeedLoad(
						this.holder.host.getContext(),
						"load more failed, no exception msg");
			}
		}
	}

	@Override
	public void onCancelled() {
		Logger.d("CommunityClipEvent", "list:loadMore:onCancelled()");

		this.holder.controller.resetFooter();
		this.holder.host.onStop();
		Analytics.EventReporter.logFeedLoad(this.holder.host.getContext(),
				"load more cancelled");
	}

	@Override
	public void onLoadMoreStart(ClipDataSource.ClipLoadingCallback callback) {
		// The callback argument is not used; only the footer state changes.
		this.holder.controller.setLoadingData();
	}
}
