/*
 * Click handler for an add button that two list screens share. The constructor used decides which
 * one of the two activity fields is non-null, and onClick branches only on that field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * On the group list: opens a new shop product editor for this item and closes the list. On the
 * shop's product list: toggles the product-create popup.
 */
@NBSInstrumented
class AddProductClickListener implements View.OnClickListener {
	/**
	 * Set only by the group-list constructor; shopActivity is then null, and the other constructor
	 * does the reverse.
	 */
	final OrderGroupListActivity activity;
	final ShopProductListActivity shopActivity;

	AddProductClickListener(OrderGroupListActivity activity) {
		this.activity = activity;
		this.shopActivity = null;
	}

	AddProductClickListener(ShopProductListActivity activity) {
		this.activity = null;
		this.shopActivity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view,this);
		// The shop branch is checked first. The popup copies the shop fields at click time and is
		// toggled against the lay_btn_add view.
		if (shopActivity != null) {
			new ProductCreatePopupWindow(shopActivity.getActivity(), shopActivity.itemId,
					shopActivity.shopImageId, shopActivity.shopName,
					shopActivity.shopSalesVolume, shopActivity.shopScore, shopActivity.canPay,
					shopActivity.canCash).toggle(shopActivity
					.findViewById(R.id.lay_btn_add));
			// Tracing is exited before the early return, so the enter call above is still paired
			// on this path.
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		OrderProductDetailEditActivity.launchForShop(
				activity.getActivity(), null, activity.itemId,
				activity.shopImageId, activity.shopName, activity.shopSalesVolume,
				activity.shopScore, activity.shopCanPayOnline, activity.shopCashPayEnable, true, 1);
		// The list is finished right after the editor is launched, so going back does not return
		// to it.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
