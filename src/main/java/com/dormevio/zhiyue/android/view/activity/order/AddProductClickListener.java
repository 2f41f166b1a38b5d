package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens a new shop product editor for this item and closes the list.
 */
@NBSInstrumented
class AddProductClickListener implements View.OnClickListener {
	final OrderGroupListActivity activity;

	AddProductClickListener(OrderGroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view,this);
		OrderProductDetailEditActivity.launchForShop(
				activity.getActivity(), null, activity.itemId,
				activity.itemName, activity.clipId, activity.tagId,
				activity.itemAddress, activity.itemCreateTime, activity.itemStatus, true, 1);
		// The list screen is finished right after launching, so it is not kept in the back stack.
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
