/*
 * Asks the user to confirm a call to the customer of one order before any call is placed. It shows
 * a cancelable dialog whose text includes the order's "tel" value, and passes itself to a
 * CallConfirmClickListener. That listener does the dialing only when the dialog is confirmed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallCustomerClickListener implements View.OnClickListener {
	/**
	 * The row's view holder, used only to reach the screen through holder.owner.owner for context,
	 * inflater and strings.
	 */
	final OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder;
	final OrderOrderMeta meta;

	CallCustomerClickListener(OrderPlacedListActivity.OrderItemHolder.OrderProductViewHolder holder, OrderOrderMeta meta) {
		this.holder = holder;
		this.meta = meta;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The content string resource is used as a format with the tel value as its only argument.
		// The true argument and the confirm listener go to the shared dialog helper, and the
		// confirm listener reads this object's holder and meta.
		CommonDialogs.showSimpleCancelableDialog(holder.owner.owner.getActivity(), holder.owner.owner.getLayoutInflater(), holder.owner.owner.getString(R.string.called_action_title), String.format(holder.owner.owner.getString(R.string.called_action_content), meta.getData().get("tel")), holder.owner.owner.getString(R.string.called_action), true, new CallConfirmClickListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
