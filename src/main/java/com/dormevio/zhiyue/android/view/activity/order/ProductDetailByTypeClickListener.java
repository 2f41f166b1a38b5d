/*
 * Opens the detail screen for a related product and records a product action whose kind is derived
 * from that product's type.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailByTypeClickListener implements View.OnClickListener {

	final ProductDetailView host;
	/**
	 * The product behind the tapped view; its id is both opened and recorded.
	 */
	final OrderProductMeta product;

	ProductDetailByTypeClickListener(ProductDetailView host,
			OrderProductMeta product) {
		this.host = host;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		OrderProductDetailInfoActivity.start(host.activity,
				product.getId(), false, false);
		// The action links the host product to this product, with 0 as the third argument.
		// ProductDetailClickListener uses a fixed kind here instead of kindOfType.
		StatisticsUtil
				.addAction(ActionRecords.createProductAction(host.productId,
						product.getId(), 0,
						ActionRecords.kindOfType(product.getType())));
		NBSEventTraceEngine.onClickEventExit();
	}

}
