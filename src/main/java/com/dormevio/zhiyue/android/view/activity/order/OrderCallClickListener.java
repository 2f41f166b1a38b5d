/*
 * Dialog button listener that dials the order owner's phone and then, when the order has an item
 * id, records the call through CallAction with a CallCountCallback built on this listener. The
 * holder and callCountText fields are not read here; they travel with this listener into that
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderCallClickListener implements CommonDialogs.ViewClickListener {

	OrderCallClickListener(ShopViewHolder parent, OrderItemMeta meta,
			Activity activity, TextView callCountText) {
		this.holder = parent;
		this.meta = meta;
		this.activity = activity;
		this.callCountText = callCountText;
	}

	final ShopViewHolder holder;
	final OrderItemMeta meta;
	final Activity activity;
	final TextView callCountText;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A null meta ends the click with no call and no record.
		if (meta == null) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// The stored number gets the "tel:" scheme prefix before it is handed to
		// ViewUtils.callNumber.
		ViewUtils.callNumber(activity, "tel:" + meta.getOwnerTel());
		// The number is dialed before this check, so a blank item id still places the call but
		// skips recording it.
		if (StringUtils.isBlank(meta.getItemId())) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		CallAction action = new CallAction(
				(ZhiyueApplication) activity.getApplication());
		action.recordCall(meta.getOwnerTel(), meta.getItemId(), new CallCountCallback(
				this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
