/*
 * Turns the result of an order-item load into navigation: a toast on failure, the product editor
 * for exactly one item, the group order list for several, and the create screen for none.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailEditActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

/**
 * Callback invoked when order items have been loaded.
 *
 * If the result is a single item, navigate directly to that product.
 * If multiple items found, show the order list. If none, show create-new option.
 */
class OrderLoadCallback implements OrderItemLoader.ItemDataCallback {
	final OrderStreetFragment host;

	OrderLoadCallback(OrderStreetFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void onBegin() {
		host.showToastRes(R.string.loading_location);
	}

	@Override
	public void onLoaded(Exception exception, OrderItemMetas metas, int total,
			boolean fromBuildIn) {
		// A null list with no exception shows only the load-failed text, because the message
		// suffix is then empty.
		if (exception != null || metas == null) {
			host.showToast(host.getString(R.string.load_data_failed)
					+ (exception != null ? exception.getMessage() : ""));
		} else if (metas.size() == 1) {
			// The list screen is started first so the product editor opens above it; the sells
			// count is passed as a string, e.g. 12 becomes "12".
			OrderListActivity.start(host.getActivity());
			OrderItemMeta meta = metas.get(0);
			OrderProductDetailEditActivity.launchForShop(host.getActivity(),
					null, meta.getItemId(), meta.getOwnerAvatar(),
					meta.getOwnerUserName(), meta.getSellStat().getSells()
							+ "", meta.getSellStat().getRate(), meta.canPay(),
					meta.canCash(), true, host.codeOne);
		} else if (metas.size() > 1) {
			OrderListActivity.startForGroupProduct(host.getActivity(), true);
		} else {
			// Reached only when metas is non-null and has size zero.
			OrderDetailEditActivity.startCreate(host.getActivity(), null, true,
					true, host.codeTwo);
		}
	}
}
