/*
 * Drives the block list screen. It shows the cached blocked users at once and fetches them
 * remote-first only when no cache exists. Every load reports through the single BlockLoadCallback,
 * which toggles the header and list indicators, replaces the adapter's data and updates the
 * footer. Pull-to-refresh reloads with the REMOTE policy, and LoadMoreHandler fetches further
 * pages. Both refresh and paging skip starting a load while another one is running.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class BlockListPresenter {
	final Activity activity;

	final RefreshHelper headerView;
	final LoadMoreListView listView;
	final ZhiyueModel zhiyueModel;
	final TrackingImageLoader imageLoader;
	final LayoutInflater inflater;

	final BlockListAdapter blockAdapter;
	final BlacklistManager userBlockService;

	public BlockListPresenter(Activity activity, RefreshHelper headerView,
			LoadMoreListView listView) {
		this.activity = activity;

		this.headerView = headerView;
		this.listView = listView;

		ZhiyueApplication application = (ZhiyueApplication) activity
				.getApplication();
		zhiyueModel = application.getModel();
		imageLoader = application.getImageDisplay();
		inflater = activity.getLayoutInflater();

		userBlockService = new BlacklistManager(zhiyueModel);

		// May be null when nothing has been loaded yet; the adapter then shows zero rows until the
		// load finishes.
		List<BlockedUser> blockedList = zhiyueModel.getContribManagers()
				.getBlockedUser();

		blockAdapter = new BlockListAdapter(activity, zhiyueModel,
				imageLoader, inflater, blockedList);

		if (blockedList == null) {
			userBlockService.loadBlockedUsers(ApiCachePolicy.FetchPolicy.REMOTE_FIRST,
					loadCallback);
		}
		listView.setAdapter(blockAdapter);
		updateFooter(blockedList);

		// loadCallback and refreshListener are field initializers, so Java has already set them
		// before this constructor body runs, even though they are declared further down.
		listView.setOnRefreshListener(refreshListener);
		this.headerView.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * A null or empty list shows the no-data state. A non-empty list shows "no more data" when the
	 * model reports no further blocked users, and otherwise a load-more footer backed by
	 * LoadMoreHandler.
	 */
	private void updateFooter(List<BlockedUser> blocked) {
		if (blocked != null) {
			if (blocked.size() == 0) {
				listView.setNoData();
			} else {
				if (!zhiyueModel.getContribManagers().hasMoreBlockedUser())
					listView.setNoMoreData();
				else
					listView.setMore(new LoadMoreHandler(this));
			}
		} else {
			listView.setNoData();
		}
	}

	final BlockLoadCallback loadCallback = new BlockLoadCallback();

	/**
	 * Shared by the first load, pull-to-refresh and load-more, so every request ends in the same
	 * indicator and data handling.
	 */
	class BlockLoadCallback implements BlacklistManager.BlockLoadListener {

		@Override
		public void onStart() {
			BlockListPresenter.this.headerView.setRefreshing();
			BlockListPresenter.this.listView.setLoadingData();
		}

		@Override
		public void onLoaded(BlacklistManager.BlockedUsersResult result) {
			// Both indicators are stopped before the result is checked, so they clear on failure
			// too.
			BlockListPresenter.this.listView.onRefreshComplete();
			BlockListPresenter.this.headerView.stopRefreshing();

			// Only an error-free result with a user list replaces the data; any other result shows
			// a fixed toast text and leaves the current rows unchanged.
			if (result.e == null && result.users != null) {
				BlockListPresenter.this.blockAdapter.setData(result.users);
				updateFooter(result.users);
			} else {
				ToastUtils.show(BlockListPresenter.this.activity,
						"\u52a0\u8f7d\u5931\u8d25");
			}
		}

	}

	private class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// When a load is already running, this only ends the pull indicator instead of
			// starting a second request.
			if (!BlockListPresenter.this.listView.isLoadingData())
				BlockListPresenter.this.userBlockService.loadBlockedUsers(ApiCachePolicy.FetchPolicy.REMOTE,
						loadCallback);
			else
				BlockListPresenter.this.listView.onRefreshComplete();
		}
	}

	final RefreshListener refreshListener = new RefreshListener();

}
