/*
 * Receives ContribMessageTask results for a ContribMessageController. onBeginLoad shows loading,
 * and onLoadFinished either shows the messages or logs the error and shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.order.ContribMessageTask;

class LoadCallback implements ContribMessageTask.LoadResultListener {

		final MyFeedback feedback;
		final ContribMessageController controller;

		LoadCallback(ContribMessageController controller, MyFeedback feedback) {
			this.controller = controller;
			this.feedback = feedback;
		}

		@Override
		public void onLoadFinished(ContribMessageTask.LoadResult result) {
			// Both refresh indicators stop before the result is checked, so they also end on
			// failure.
			controller.listView.onRefreshComplete();
			controller.refreshLayout.stopRefreshing();

			if (result.e == null && result.messages != null) {
				// The badge refresh depends on the contrib count captured when this callback was
				// built, not on this result.
				if (feedback != null && feedback.getContribCount() > 0) {
					BadgeUpdater.update(controller.context);
				}
				controller.showMessages(result.messages);
			} else {
				Logger.e("ListViewController", result.e);
				ToastUtils.show(controller.context, "加载失败");
			}
		}

		@Override
		public void onBeginLoad() {
			controller.refreshLayout.setRefreshing();
			controller.listView.setLoadingData();
		}
	}
