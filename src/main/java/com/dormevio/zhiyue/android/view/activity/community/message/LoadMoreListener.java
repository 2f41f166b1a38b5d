/*
 * Each time the list asks for more, starts a REMOTE_ONLY ContribMessageTask with its second
 * argument true, reusing the controller's managers and shared load callback.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.view.order.ContribMessageTask;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

		final ContribMessageController controller;

		LoadMoreListener(ContribMessageController controller) {
			this.controller = controller;
		}

		@Override
		public boolean onLoadMore() {
			final ContribMessageTask task = new ContribMessageTask(
					ApiCachePolicy.FetchPolicy.REMOTE_ONLY, true,
					controller.contribManagers, controller.loadCallback);
			task.execute();
			// Returns true right after starting the task, before any result arrives.
			return true;
		}
	}
