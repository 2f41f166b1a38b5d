/*
 * Receives the member-status result for an order item and binds the activity's coupon panel. The
 * header progress view is shown while the status loads and hidden once the result arrives,
 * whatever that result is.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderItemLoadCallback implements OrderItemLoader.StatusCallback {
	final OrderPlacePreviewActivity activity;
	final OrderItemMeta meta;

	OrderItemLoadCallback(OrderPlacePreviewActivity activity, OrderItemMeta meta) {
		this.activity = activity;
		this.meta = meta;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onStatusLoaded(Exception e, OrderMemberStatusManager.Status status) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// On an error or a missing status, the coupon value is forced to "0" instead of the item's
		// "coupon" param. The joined flag is true only when a status object exists and reports
		// joined.
		if (e != null || status == null) {
			activity.couponPanel.bind(meta.getItemId(), "0", meta.getParams().get("memberIntro"),
					status != null && status.isJoined(), meta.getOwnerUserId(),
					meta.getParams().get("member_enabled"), 8);
		} else {
			activity.couponPanel.bind(meta.getItemId(), meta.getParams().get("coupon"),
					meta.getParams().get("memberIntro"), status.isJoined(),
					meta.getOwnerUserId(), meta.getParams().get("member_enabled"), 8);
		}
	}
}
