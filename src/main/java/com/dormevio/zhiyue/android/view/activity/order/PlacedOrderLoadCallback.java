/*
 * Drives the order detail screen through one order load. onBegin swaps the body and take-status
 * views for the header progress. onOrderLoaded always hides the progress and ends the pull-refresh
 * before deciding what to show.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

/**
 * Callback for the first order load. It hides the body while loading and shows it again only when
 * an order arrives.
 */
class PlacedOrderLoadCallback implements OrderItemLoader.OrderActionCallback {

	final OrderPlacedDetailActivity activity;

	PlacedOrderLoadCallback(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.order_body).setVisibility(View.GONE);
		// lay_take_status is hidden here and is not made visible again by this class.
		activity.findViewById(R.id.lay_take_status).setVisibility(View.GONE);
	}

	@Override
	public void onOrderLoaded(Exception e, OrderOrderMeta order) {
		activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
		activity.refreshView.finishRefresh2();
		// On an error or a null order, order_body stays hidden and only a toast is shown; e may be
		// null here when only the order was missing.
		if (e == null && order != null) {
			// The order is stored before showOrder so that it renders from the new data.
			activity.order = order;
			activity.showOrder();
			activity.findViewById(R.id.order_body).setVisibility(View.VISIBLE);
		} else {
			ToastUtils.showError(activity.getActivity(), e);
		}
	}
}
