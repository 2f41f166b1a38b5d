/*
 * Serves as the confirm button of the call dialog that CallCustomerClickListener shows, and dials
 * the customer's number once the user agrees. It reads the holder and order through its parent
 * listener, so the dialog and the call always use the same order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallConfirmClickListener implements CommonDialogs.ViewClickListener {
	final CallCustomerClickListener parent;

	CallConfirmClickListener(CallCustomerClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The "tel" entry of the order's data map is prefixed with "tel:", so 12345 becomes
		// "tel:12345". A missing entry is concatenated as the text "null".
		ViewUtils.callNumber(parent.holder.owner.owner.getActivity(), "tel:" + parent.meta.getData().get("tel"));
		NBSEventTraceEngine.onClickEventExit();
	}

}
