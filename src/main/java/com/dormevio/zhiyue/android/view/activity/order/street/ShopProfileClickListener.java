package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener that navigates to the shop owner's profile page
 * when the shop profile view is clicked in the street product list.
 */
@NBSInstrumented
class ShopProfileClickListener implements View.OnClickListener {
	final ProductListAdapter adapter;
	final OrderProductMeta productMeta;

	ShopProfileClickListener(ProductListAdapter adapter,
			OrderProductMeta productMeta) {
		this.adapter = adapter;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Relies on the adapter attaching this listener only when the shop and its owner id are
		// present.
		UserProfileNavigator.startUserInfoById(adapter.host.getActivity(),
				productMeta.getSimpleShop().getOwnerId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
