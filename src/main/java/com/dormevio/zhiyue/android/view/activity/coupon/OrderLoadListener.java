/*
 * Receives the shop item linked to a coupon detail. The header spinner is shown on begin and
 * hidden on load, and a loaded item fills the activity's shop section and wires its click.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderLoadListener implements OrderItemLoader.ItemLoadCallback {

	final CouponCustomerDetailInfoActivity activity;

	OrderLoadListener(CouponCustomerDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoaded(Exception e, OrderItemMeta orderItemMeta) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// Only the item decides the outcome. With a null item, the shop section is left as it was
		// and no error is shown.
		if (orderItemMeta != null) {
			activity.bindShopView(orderItemMeta.getTitle(),
					orderItemMeta.getOwnerTel(), orderItemMeta.getItemId(),
					orderItemMeta.canMessage(), orderItemMeta.getOwnerUserId(),
					orderItemMeta.getOwnerUserName());
			activity.bindShopClick(orderItemMeta);
		}
	}

}
