/*
 * Receives the outcome of a clip data refresh for a CommunityClipView and applies it to that
 * view's controller and host. Each result or cancellation first stops the host's progress and
 * completes the refresh, which reattaches the list's refresh listener. After that, success binds
 * the new link and scrolls to the top, failure may show a toast, and each result or cancellation
 * is logged.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.Analytics.EventReporter;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.ClipDataSource.ClipDataCallback;
import com.dormevio.zhiyue.android.view.order.ClipDataSource.ClipLoadingCallback;

class RefreshResultCallback implements ClipDataCallback {

	final CommunityClipView holder;

	RefreshResultCallback(CommunityClipView holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(CardLink cardLink, int size, ApiSource apiSource, Exception e) {
		// 取消强制刷新进度提示
		holder.host.onStop();

		// 刷新结束
		holder.controller.onRefreshComplete();
		// A null link with no exception is treated as an unknown error: nothing is bound and only
		// logs are written.
		if (null == e) {
			if (null != cardLink) {
				// 刷新或者首次初始化数据成功
				holder.controller.setLink(cardLink, true);
				// The feed key is passed as the last update time; a blank key changes nothing.
				holder.controller.setLastUpdateTime(holder.listParams.getFeedKey());
				BadgeUpdater.update(holder.host.context, holder.listParams.clipId);
				EventReporter.logFeedLoad(holder.host.getContext(), "refresh success");
				EventReporter.logQueryResult(holder.host.getContext(), "success", apiSource);
			} else {
				EventReporter.logFeedLoad(holder.host.getContext(), "refresh unkown error");
				EventReporter.logQueryResult(holder.host.getContext(), "unkown error", apiSource);
			}
		} else {
			EventReporter.logQueryResult(holder.host.getContext(), "exception", apiSource);
			// Only an exception with a non-blank message is shown to the user.
			if (StringUtils.isNotBlank(e.getMessage())) {
				ToastUtils.showError(holder.host.getContext(), e);
				EventReporter.logFeedLoad(holder.host.getContext(), "refresh failed " + e.getMessage());
			} else {
				EventReporter.logFeedLoad(holder.host.getContext(), "refresh failed, no exception msg");
			}
		}
	}

	@Override
	public void onCancelled() {
		holder.controller.onRefreshComplete();
		holder.host.onStop();
		EventReporter.logFeedLoad(holder.host.getContext(), "refresh cancelled");
	}

	@Override
	public void onLoadStart(ClipLoadingCallback callback) {
		// 显示当前频道正在加载动画
		holder.controller.setLoadingData();
	}
}
