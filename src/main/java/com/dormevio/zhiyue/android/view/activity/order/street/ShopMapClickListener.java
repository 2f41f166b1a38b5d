package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.activity.order.ShopMapLocationActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that opens the shop map location view
 * when the map icon is clicked on a product in the street list.
 */
@NBSInstrumented
class ShopMapClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final OrderProductMeta productMeta;

	ShopMapClickListener(ProductListAdapter adapter, OrderProductMeta productMeta) {
		this.adapter = adapter;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Longitude is passed before latitude, matching the launch parameter order; the shop is
		// non-null because the map view is hidden otherwise.
		ShopMapLocationActivity.start(adapter.host.activity, productMeta
				.getSimpleShop().getOwnerAddress(), productMeta.getSimpleShop()
				.getLng(), productMeta.getSimpleShop().getLat(), true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
