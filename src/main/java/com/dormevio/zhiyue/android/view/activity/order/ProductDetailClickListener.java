/*
 * On tap, opens the detail screen for the given product and records a product action that links it
 * to the host product.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {

	final ProductDetailView host;
	/**
	 * Supplies the id that is both opened and logged.
	 */
	final OrderProductMeta product;

	ProductDetailClickListener(ProductDetailView host,
			OrderProductMeta product) {
		this.host = host;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Both false flags match ProductDetailByTypeClickListener; only the recorded kind differs.
		OrderProductDetailInfoActivity.start(host.activity,
				product.getId(), false, false);
		// The kind is always PRODUCT_GROUPBUY, whatever the product's type.
		StatisticsUtil
				.addAction(ActionRecords.createProductAction(
						host.productId, product.getId(), 0,
						ActionRecords.ActionKind.PRODUCT_GROUPBUY));
		NBSEventTraceEngine.onClickEventExit();
	}

}
