/*
 * Pay-button handler: joins the order's product ids into one string, disables the cancel and
 * confirm buttons, and opens OrderPayActivity with the order id, the share-discount flag, that
 * string and the order's pay info.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class PayClickListener implements View.OnClickListener {

	final OrderPlacedDetailActivity activity;

	PayClickListener(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		List<OrderProductCountMeta> items = activity.order.getProducts();

		// Each id gets a leading semicolon, so ids 5 and 8 give ";5;8". A null or empty list gives
		// "".
		String products = "";
		for (int i = 0; items != null && i < items.size(); i++) {
			products += (";" + items.get(i).getId());
		}

		ViewUtils.disableBriefly(activity.cancelButton);
		ViewUtils.disableBriefly(activity.confirmButton);

		// The constants 9 and false are passed to OrderPayActivity.start unchanged.
		OrderPayActivity.start(activity.getActivity(),
				activity.orderId, activity.order.getIsShareDiscount(), 9,
				products, false,activity.order.getPayInfo());

		NBSEventTraceEngine.onClickEventExit();
	}
}
