/*
 * Drives a paged contribution list view. It owns a ContribListAdapter and attaches five row
 * listeners, each keeping a reference back to this controller. It turns loader results into list
 * content and into no-data, no-more or load-more footer states. A pull-to-refresh or refresh()
 * reloads the first page through RefreshCallback(true), while LoadMoreCallback requests further
 * pages through RefreshCallback(false). selectedItem is set by the article click listener and
 * consumed by the commit methods, while pendingShare is set by ShareRequestListener and read in
 * onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ContribLoader;
import com.dormevio.zhiyue.android.view.order.ContribLoader.ContribLoadCallback;
import com.dormevio.zhiyue.android.view.order.ContribLoader.ContribLoadResult;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class ContribListController {

	/**
	 * Called only when a list is shown with a non-negative initial position, that is after a
	 * first-page load and not after a further page.
	 */
	public interface ContribListListener {
		void onContribListReady(ContribType listState, ContribList list);
	}

	final CommunityItemView.ItemViewConfig pageContext;
	final RefreshHelper refreshView;

	final String userId;
	final LoadMoreListView listView;
	final ContribLoader contribLoader;
	final ContribType initialContribType;

	/**
	 * Request codes that launched screens report back under; the comment, share and edit codes are
	 * also handed to CommunityActions for vendor binding and its result.
	 */
	final int vipRequestCode;
	final int commentRequestCode;
	final int shareRequestCode;
	final int editRequestCode;
	final int articleRequestCode;
	/**
	 * Forwarded to the comment screen by CommentItemListener.
	 */
	final int commentLimit;

	/**
	 * Current list type. It stays null until showContribList first runs, while initialContribType
	 * keeps the constructor value. updateLastUpdateTime calls contribType.name(), so it needs this
	 * set first.
	 */
	ContribType contribType;

	ContribListAdapter adapter;

	ShareContent pendingShare;
	ContribListListener listener;
	ContribItem selectedItem;

	public ContribListController(String userId, LoadMoreListView listView,
			ContribLoader contribLoader,
			CommunityItemView.ItemViewConfig pageContext,
			RefreshHelper refreshView, int vipRequestCode,
			int commentRequestCode, int shareRequestCode, int editRequestCode,
			int articleRequestCode, int commentLimit,
			ContribType contribType) {
		this.userId = userId;
		this.listView = listView;
		this.contribLoader = contribLoader;
		this.pageContext = pageContext;
		this.refreshView = refreshView;
		this.initialContribType = contribType;

		this.vipRequestCode = vipRequestCode;
		this.commentRequestCode = commentRequestCode;
		this.shareRequestCode = shareRequestCode;
		this.editRequestCode = editRequestCode;
		this.articleRequestCode = articleRequestCode;
		this.commentLimit = commentLimit;

		// Created with no list; updateEmptyState(null) below puts the view into its no-data state
		// until content arrives.
		adapter = new ContribListAdapter(null, pageContext);

		bindAdapterListeners();

		listView.setAdapter(adapter);
		updateEmptyState(null);
	}

	public void setListener(ContribListListener listener) {
		this.listener = listener;
	}

	/**
	 * Deletes the selected item and removes its creator's contributions, then clears the selection
	 * so a second call does nothing.
	 */
	public void commitSelectedItemAll() {
		if (adapter != null && selectedItem != null) {
			adapter.deleteItem(selectedItem);
			adapter.removeUserContrib(selectedItem.getCreater());
			selectedItem = null;
		}
	}

	/**
	 * Deletes only the selected item, leaving the creator's other rows, and clears the selection.
	 */
	public void commitSelectedItemContent() {
		if (adapter != null && selectedItem != null) {
			adapter.deleteItem(selectedItem);
			selectedItem = null;
		}
	}

	/**
	 * Removes the creator's contributions through the adapter without the separate deleteItem
	 * call, then clears the selection.
	 */
	public void commitSelectedCreator() {
		if (adapter != null && selectedItem != null) {
			adapter.removeUserContrib(selectedItem.getCreater());
			selectedItem = null;
		}
	}

	public void clearSelectedItem() {
		selectedItem = null;
	}

	/**
	 * Acts only while a share is pending, and the results of other screens are passed through as
	 * well. pendingShare is not cleared here.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (pendingShare != null)
			CommunityActions.handleBindResult(requestCode, resultCode, data,
					(Activity) pageContext.context, pendingShare,
					commentRequestCode, shareRequestCode, editRequestCode);
	}

	private void bindAdapterListeners() {
		adapter.setItemListener(new ItemActionListener(this));
		adapter.setCommentListener(new ShareRequestListener(this));
		adapter.setShareListener(new CommentItemListener(this));
		adapter.setSecondaryClickListener(new ArticleClickListener(this));
		adapter.setPrimaryClickListener(new ImageClickListener(this));
	}

	/**
	 * Removes the pull listener while loading so that a pull gesture cannot start a second reload;
	 * onRefreshComplete and showContribList attach a new one.
	 */
	public void showLoadingState() {
		listView.setNoData();
		listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) null);
		listView.setRefreshing();
		listView.setLoadingData();
		refreshView.setRefreshing();
	}

	public void onRefreshComplete() {
		refreshView.stopRefreshing();
		listView.onRefreshComplete();
		listView.setOnRefreshListener(new PullRefreshListener());
	}

	/**
	 * Passes the whole list to setContribList and then recomputes the footer state; it does not
	 * merge pages itself.
	 */
	public void appendContribList(ContribList list) {
		adapter.setContribList(list);
		updateEmptyState(list);
	}

	/**
	 * Stamps the current time under the key contribType.name(), stores it back in the application,
	 * and shows it as the pull header's last-updated label.
	 */
	public void updateLastUpdateTime() {
		ZhiyueApplication app = (ZhiyueApplication) pageContext.applicationContext;
		LastUpdateTime lastUpdateTime = app.getLastUpdateTime(contribType.name());
		lastUpdateTime.setTime(System.currentTimeMillis());
		app.setLastUpdateTime(lastUpdateTime);
		listView.getLoadingLayout().setLastUpdatedLabel(
				lastUpdateTime.toString());
	}

	/**
	 * An initialPos of 0 or more scrolls to that row and notifies the listener. RefreshCallback
	 * passes 0 after a first-page load and -1 after a further page, which keeps the scroll
	 * position and skips the listener.
	 */
	public void showContribList(ContribType contribType, ContribList list,
			int initialPos) {
		this.contribType = contribType;

		adapter.setContribList(list);
		listView.setOnRefreshListener(new PullRefreshListener());

		updateEmptyState(list);
		if (initialPos >= 0) {
			listView.setSelection(initialPos);
			if (listener != null)
				listener.onContribListReady(contribType, list);
		}
	}

	public void appendComments(String contribId, List<ArticleComment> comments,
			int numComments) {
		adapter.updateComments(contribId, comments, numComments);
	}

	/**
	 * Shows the loading state first, then fetches remotely; the RefreshCallback(true) result
	 * replaces the whole list.
	 */
	public void refresh() {
		showLoadingState();
		contribLoader.loadContribs(userId, FetchPolicy.REMOTE, contribType,
				new RefreshCallback(true));
	}

	public boolean isRefreshing() {
		return listView.isRefreshing();
	}

	public boolean isLoadingMore() {
		return listView.isLoadingMore();
	}

	/**
	 * Footer rules: a null list means no data, and an empty list shows the no-community message. A
	 * list reporting noMore shows the end marker. Otherwise a new LoadMoreCallback is attached, so
	 * reaching the end asks for the next page; for example, 20 items with more available give the
	 * load-more state.
	 */
	final void updateEmptyState(ContribList list) {
		if (list != null) {
			if (list.size() == 0) {
				listView.setNoDataText(pageContext.getApplicationContext()
						.getString(R.string.no_community_message));
				listView.setNoData();
			} else if (list.noMore()) {
				listView.setNoMoreData();
			} else {
				listView.setMore(new LoadMoreCallback(this));
			}
		} else {
			listView.setNoData();
		}
	}

	class RefreshCallback implements ContribLoadCallback {

		// true when the whole list is reloaded, false when a further page is appended
		final boolean loadFirstPage;

		public RefreshCallback(boolean loadFirstPage) {
			this.loadFirstPage = loadFirstPage;
		}

		@Override
		public void onLoadFinished(FetchPolicy policy, ContribLoadResult result) {
			// Both indicators are stopped for every outcome, errors included, before the result is
			// inspected.
			refreshView.stopRefreshing();
			listView.onRefreshComplete();

			// An error only shows a toast, and the list on screen stays as it was.
			if (result.e != null) {
				ToastUtils.showError(pageContext.context, result.e);
			} else if (loadFirstPage) {
				updateLastUpdateTime();
				showContribList(contribType, result.contribList, 0);
			} else if (result.count > 0) {
				ContribList list = pageContext.getModel()
						.getContribManagers().getContribList(contribType);
				if (list != null)
					showContribList(contribType, list, -1);
			} else
				listView.setNoMoreData();
		}

		@Override
		public void onLoadStarted() {
			listView.setLoadingData();
			refreshView.setRefreshing();
		}

	}

	/**
	 * A pull is ignored while a load-more is running: the pull indicator closes at once instead of
	 * starting a second request.
	 */
	class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			if (!listView.isLoadingMore()) {
				contribLoader.loadContribs(userId, FetchPolicy.REMOTE,
						contribType, new ContribListController.RefreshCallback(true));
			} else {
				listView.onRefreshComplete();
			}
		}
	}
}
