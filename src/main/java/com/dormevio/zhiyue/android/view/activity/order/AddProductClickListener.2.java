package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddProductClickListener implements View.OnClickListener {
	final ShopProductListActivity activity;

	AddProductClickListener(ShopProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A new popup is built on every tap from the activity's current shop fields, then toggled
		// with lay_btn_add as its anchor.
		new ProductCreatePopupWindow(activity.getActivity(), activity.itemId,
				activity.shopImageId, activity.shopName,
				activity.shopSalesVolume, activity.shopScore, activity.canPay,
				activity.canCash).toggle(activity
				.findViewById(R.id.lay_btn_add));
		NBSEventTraceEngine.onClickEventExit();
	}
}
