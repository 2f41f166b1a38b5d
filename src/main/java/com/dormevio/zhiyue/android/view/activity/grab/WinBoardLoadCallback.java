package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Callback for WinBoardQuery. It adds the loaded page to the current tab's adapter data.
 */
class WinBoardLoadCallback implements AsyncQueryTask.QueryCallback {

	/**
	 * @param activity
	 */
	WinBoardLoadCallback(final GrabResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.headerProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * @param exception
	 * @param result
	 * @param replyCount
	 */
	@Override
	public void handle(Exception exception, Object result, int replyCount) {
		activity.headerProgress.setVisibility(View.INVISIBLE);
		// A null result counts as a failure, just like an exception.
		if (exception != null || result == null) {
			activity.notice("加载失败，请重试");
			return;
		}
		GrabWinBoardMeta board = (GrabWinBoardMeta) result;
		boolean hasData;
		if (board.getItems() == null || board.getItems().size() <= 0) {
			hasData = false;
		} else {
			hasData = true;
		}
		boolean hasMore;
		// The server marks the last page with next set to "-1".
		if (StringUtils.equals(board.getNext(), "-1")) {
			hasMore = false;
		} else {
			hasMore = true;
		}
		// The cursor is saved before filling the adapter, so the next load-more continues after
		// this page.
		activity.next = board.getNext();
		// Only the adapter for the active type is extended; a type other than "win" or "do"
		// updates neither list.
		if (StringUtils.equals(activity.type, "win")) {
			activity.winListAdapter.appendData(board.getItems());
			// An empty page shows the empty message, and has-more is left unchanged.
			if (!hasData) {
				activity.winListAdapter.showNoData(activity.getString(R.string.no_community_message));
			} else {
				activity.winListAdapter.setHasMore(hasMore);
			}
		} else if (StringUtils.equals(activity.type, "do")) {
			activity.doListAdapter.appendData(board.getItems());
			if (!hasData) {
				activity.doListAdapter.showNoData(activity.getString(R.string.no_community_message));
			} else {
				activity.doListAdapter.setHasMore(hasMore);
			}
		}
	}

	final GrabResultActivity activity;
}
