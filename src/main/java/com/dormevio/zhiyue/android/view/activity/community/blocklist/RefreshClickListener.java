/*
 * Handles the header refresh button by putting the header and the list into their refreshing
 * state; it does not call the blacklist manager itself.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final BlockListPresenter presenter;

	RefreshClickListener(BlockListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		presenter.headerView.setRefreshing();
		presenter.listView.setRefreshing();
	}
}
