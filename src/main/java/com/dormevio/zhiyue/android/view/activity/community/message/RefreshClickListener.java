/*
 * Click handler that puts both the refresh helper and the list into their refreshing state.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.view.View;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;

class RefreshClickListener implements View.OnClickListener {

		final RefreshHelper refreshLayout;
		final LoadMoreListView listView;
		final ContribMessageController controller;

		RefreshClickListener(ContribMessageController controller,
				RefreshHelper refreshLayout, LoadMoreListView listView) {
			this.controller = controller;
			this.refreshLayout = refreshLayout;
			this.listView = listView;
		}

		/**
		 * Only sets refreshing state on the two views; it starts no ContribMessageTask itself.
		 */
		@Override
		public void onClick(View v) {
			refreshLayout.setRefreshing();
			listView.setRefreshing();
		}
	}
