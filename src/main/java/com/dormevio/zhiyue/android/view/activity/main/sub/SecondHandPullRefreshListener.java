/*
 * Handles a pull on the second-hand list: if the list is not loading, it calls
 * setPullEnabled(false) on cardActions; during a load, it completes the refresh at once so the two
 * do not overlap.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SecondHandPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SecondHandViewController host;

	SecondHandPullRefreshListener(SecondHandViewController controller) {
		host = controller;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		if (!host.listView.isLoading()) {
			host.cardActions.setPullEnabled(false);
		} else {
			host.onRefreshComplete();
		}
	}
}
