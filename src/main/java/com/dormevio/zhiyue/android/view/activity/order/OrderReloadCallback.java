/*
 * Receives the results of OrderLoadRunnable's requests and updates the activity through that
 * runnable's activity reference. onBegin shows the body and header progress and disables
 * confirmButton. onOrderLoaded undoes this whatever the outcome, then stores a successful order
 * and rebinds its status.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * Callback for timed reloads. Unlike PlacedOrderLoadCallback, it keeps the body visible and calls
 * bindStatus instead of redrawing the whole order.
 */
class OrderReloadCallback implements OrderItemLoader.OrderActionCallback {

	final OrderLoadRunnable loadRunnable;

	OrderReloadCallback(OrderLoadRunnable loadRunnable) {
		this.loadRunnable = loadRunnable;
	}

	@Override
	public void onBegin() {
		loadRunnable.activity.findViewById(R.id.body).setVisibility(
				View.VISIBLE);
		loadRunnable.activity.findViewById(R.id.header_progress)
				.setVisibility(View.VISIBLE);
		// Confirm stays off while a reload is in flight; onOrderLoaded turns it back on.
		loadRunnable.activity.confirmButton.setEnabled(false);
	}


	//获得订单最新信息
	@Override
	public void onOrderLoaded(Exception e, OrderOrderMeta order) {
		// Finishing the refresh, re-enabling the button and hiding the progress all run before the
		// success check, so they happen on errors too.
		loadRunnable.activity.refreshView.finishRefresh2();
		loadRunnable.activity.confirmButton.setEnabled(true);
		loadRunnable.activity.findViewById(R.id.header_progress).setVisibility(
				View.GONE);
		if (e == null && order != null) {
			loadRunnable.activity.order = order;
			// Status 14 adds a one-button dialog with no listener. bindStatus still runs after it,
			// using the order just stored.
			if (loadRunnable.activity.order.getStatus() == 14) {
				CommonDialogs.showCustomDialog(
						loadRunnable.activity.getActivity(),
						loadRunnable.activity.getLayoutInflater(),
						loadRunnable.activity
								.getString(R.string.order_uesed_payed),
						"", loadRunnable.activity
								.getString(R.string.street_add_group_alert_btn),
						false, false, null);
			}
			loadRunnable.activity.bindStatus();
		} else {
			ToastUtils.showError(loadRunnable.activity.getActivity(),
					e);
		}
		// The body ends up visible on both the success and the error path.
		loadRunnable.activity.findViewById(R.id.body).setVisibility(
				View.VISIBLE);
	}
}
