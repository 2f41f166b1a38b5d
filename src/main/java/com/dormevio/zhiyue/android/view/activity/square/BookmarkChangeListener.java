/*
 * Bridges bookmark toggles in the bookmark list back to its BookmarkController. On either toggle
 * it redraws the adapter and sets the controller's changed flag, which the bookmark activity
 * checks on finish.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;

class BookmarkChangeListener implements BookmarkToggleListener.BookmarkToggleCallback {
	final BookmarkController controller;

	BookmarkChangeListener(BookmarkController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onUnbookmarked(AppInfo a) {
		controller.adapter.notifyDataSetChanged();
		controller.bookmarkChanged = true;
	}

	@Override
	public void onBookmarked(AppInfo a) {
		controller.adapter.notifyDataSetChanged();
		controller.bookmarkChanged = true;
	}

}
