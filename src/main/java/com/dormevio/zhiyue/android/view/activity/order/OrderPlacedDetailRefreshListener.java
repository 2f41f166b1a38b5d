/*
 * On pull-to-refresh, this reloads the order. If the detail activity's timer is active, the timer
 * is stopped and marked paused first.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.NLPullRefreshView;

class OrderPlacedDetailRefreshListener implements NLPullRefreshView.OnPullRefreshListener {
	final OrderPlacedDetailActivity activity;

	OrderPlacedDetailRefreshListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(NLPullRefreshView view) {
		if (activity.timerActive) {
			activity.paused = true;
			activity.stopTimer();
		}
		activity.loadOrder();
	}
}
