/*
 * Drives a pull-to-refresh list of contribution messages. The constructor binds the adapter and
 * listeners and starts the first ContribMessageTask, and later tasks come from pull refreshes and
 * LoadMoreListener. Every task reports to the shared loadCallback, which passes messages to
 * showMessages. There they are grouped into a ContribMessageList, given to the adapter, and used
 * to pick the list's footer state.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.manager.ContribManagers;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.order.ContribMessageTask;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class ContribMessageController {

	final Context context;
	private final MessageAdapter adapter;
	final LoadMoreListView listView;
	final ContribManagers contribManagers;

	final RefreshHelper refreshLayout;

	private final RefreshListener refreshListener = new RefreshListener();

	/**
	 * Built once and shared by every task this controller or LoadMoreListener starts, so all
	 * results reach the same LoadCallback.
	 */
	ContribMessageTask.LoadResultListener loadCallback;

	public ContribMessageController(Activity activity,boolean remote, LoadMoreListView listView,
			RefreshHelper refreshLayout, ZhiyueModel zhiyueModel,
			TrackingImageLoader imageLoader, MessageClickListener itemClickListener) {
		this.context = activity;
		this.listView = listView;

		contribManagers = zhiyueModel.getContribManagers();

		this.refreshLayout = refreshLayout;
		// Runs before any data arrives, so the list starts in its no-data state.
		updateLoadState(null);
		this.refreshLayout.setOnClickListener(new RefreshClickListener(this,
				refreshLayout, listView));

		adapter = new MessageAdapter(activity, activity.getLayoutInflater(),
				imageLoader);
		adapter.setItemClickListener(itemClickListener);
		this.listView.setAdapter(adapter);
		this.listView.setOnRefreshListener(refreshListener);

		loadCallback = createLoadCallback(zhiyueModel.getAppCountsManager());
		// remote chooses REMOTE over LOCAL_FIRST; the false second argument differs from the true
		// that LoadMoreListener passes.
		final ContribMessageTask task = new ContribMessageTask(
				remote ? ApiCachePolicy.FetchPolicy.REMOTE
						: ApiCachePolicy.FetchPolicy.LOCAL_FIRST, false,
				contribManagers, loadCallback);
		task.execute();
	}

	/**
	 * 清空列表
	 */
	public void clear() {
		// After clearing, the manager's current list is shown again, which also resets the footer
		// state.
		contribManagers.clearContribMessage();
		showMessages(contribManagers.getContribMessage());
	}

	private ContribMessageTask.LoadResultListener createLoadCallback(
			AppCountsManager appCountsManager) {
		// Counts are read once here for the current user; a missing record leaves feedback null,
		// and a null feedback skips the badge update later.
		AppCounts appCounts = appCountsManager
				.getAppCounts(((ZhiyueApplication) context
						.getApplicationContext()).getModel().getUserId());
		final MyFeedback feedback = appCounts == null ? null : appCounts
				.getContrib();
		return new LoadCallback(this, feedback);
	}

	final void showMessages(List<ContribMessageBvo> messages) {

		ContribMessageList ml = ContribMessageList.fromMessages(messages);
		adapter.setItems(ml);
		updateLoadState(ml);
	}

	private void updateLoadState(ContribMessageList messages) {
		// A null or empty list shows no data. Otherwise the manager's has-more flag chooses
		// between no-more-data and a fresh LoadMoreListener; for example, 3 items with no more
		// data gives setNoMoreData.
		if (messages == null || messages.size() == 0) {
			this.listView.setNoData();
		} else {
			if (!contribManagers.hasMoreContribMessage()) {
				this.listView.setNoMoreData();
			} else {
				this.listView.setMore(new LoadMoreListener(this)); // has more
			}
		}
	}

	private class RefreshListener implements
			PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// A pull refresh that starts during load-more is ended at once, so no second task runs
			// alongside it.
			if (ContribMessageController.this.listView.isLoadingMore()) {
				ContribMessageController.this.listView.onRefreshComplete();
				return;
			}

			final ContribMessageTask task = new ContribMessageTask(
					ApiCachePolicy.FetchPolicy.REMOTE, false, contribManagers,
					loadCallback);
			task.execute();
		}
	}
}
