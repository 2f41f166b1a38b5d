/*
 * Opens ShopMapLocationActivity with the owner name and the shop's coordinates when the location
 * button is tapped. bindShopInfo attaches it only when neither coordinate is blank.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopLocationClickListener implements View.OnClickListener {
	OrderShopPresenter presenter;

	OrderShopInfo shopInfo;
	String lng;
	String lat;

	ShopLocationClickListener(OrderShopPresenter presenter, OrderShopInfo shop,
			String lng, String lat) {
		this.presenter = presenter;
		this.shopInfo = shop;
		this.lng = lng;
		this.lat = lat;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The coordinates are passed longitude first, the same order in which the constructor
		// takes them.
		ShopMapLocationActivity.start(presenter.activity, shopInfo.getOwnerName(),
				lng, lat, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
