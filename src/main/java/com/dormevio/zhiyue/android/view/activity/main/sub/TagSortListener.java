/*
 * Reacts to sort tab events from ColumnTagController by preparing the view controller for the
 * coming data load. Each handler first checks whether the list is loading. If it is not, the
 * handler disables pull on the navigator and sets a scrollTarget that the next applyLinkData
 * consumes; if it is, the handler ends the refresh through onRefreshComplete instead.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;

class TagSortListener implements ColumnTagController.SortTabListener {
	final SecondHandViewController host;
	final ArticleNavigator cardActions;

	TagSortListener(SecondHandViewController controller, ArticleNavigator navigator) {
		host = controller;
		cardActions = navigator;
	}

	@Override
	public void onTabRefresh() {
		if (!host.listView.isLoading()) {
			cardActions.setPullEnabled(false);
			host.scrollTarget = SecondHandViewController.ScrollTarget.TOP;
		} else {
			host.onRefreshComplete();
		}
	}

	@Override
	public void onStickyTabSelected() {
		if (!host.listView.isLoading()) {
			cardActions.setPullEnabled(false);
			host.scrollTarget = SecondHandViewController.ScrollTarget.KEEP;
		} else {
			host.onRefreshComplete();
		}
	}

	@Override
	public void onHeaderTabSelected() {
		if (!host.listView.isLoading()) {
			cardActions.setPullEnabled(false);
			host.scrollTarget = SecondHandViewController.ScrollTarget.OVER_BODY_SORT;
		} else {
			host.onRefreshComplete();
		}
	}
}
