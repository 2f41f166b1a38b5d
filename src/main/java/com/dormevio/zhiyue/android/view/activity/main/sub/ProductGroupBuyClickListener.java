/*
 * Handles a click on the group-buy control of one product row in ProductListController's adapter.
 * It opens the product detail screen for that product's id, with both flags false, and then
 * records a PRODUCT_GROUPBUY product click event carrying the clip id and product id.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

class ProductGroupBuyClickListener implements View.OnClickListener {
	final ProductListController.ProductListAdapter holder;
	final OrderProductMeta productMeta;

	ProductGroupBuyClickListener(ProductListController.ProductListAdapter holder, OrderProductMeta productMeta) {
		this.holder = holder;
		this.productMeta = productMeta;
	}

	@Override
	public void onClick(View v) {
		OrderProductDetailInfoActivity.start(holder.activity, productMeta.getId(), false, false);
		// The clip id is read through the adapter's productListController and its clipHolder at
		// click time.
		EventTracker.record(ActionRecords.productClick(holder.productListController.clipHolder.getClipId(), productMeta.getId(), ActionRecords.ActionKind.PRODUCT_GROUPBUY));
	}
}
