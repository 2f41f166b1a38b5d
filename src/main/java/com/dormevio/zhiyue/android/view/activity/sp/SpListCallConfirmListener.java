/*
 * Runs when the call confirmation is accepted: it dials the number, then asks CallAction to record
 * the call with the item's id, the adapter's catId and the item, passing a SpListCallCountCallback
 * built on this listener. All data comes through parentClick, the click listener that opened the
 * dialog.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * On confirm, dials getFirstTel but records the call under getTel. The record's result then
 * updates the row's count.
 */
@NBSInstrumented
class SpListCallConfirmListener implements CommonDialogs.ViewClickListener {
	SpListCallConfirmListener(SpListCallClickListener c) {
		this.parentClick = c;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The number gets a tel: prefix, so 12345 becomes tel:12345.
		ViewUtils.callNumber(parentClick.holder.outer.activity, "tel:"
				+ parentClick.item.getFirstTel());
		new CallAction(
				(ZhiyueApplication) parentClick.holder.outer.activity
						.getApplication()).recordCall(parentClick.item.getTel(),
				parentClick.item.getId(),
				parentClick.holder.outer.catId, parentClick.item,
				new SpListCallCountCallback(this));
		NBSEventTraceEngine.onClickEventExit();

	}

	final SpListCallClickListener parentClick;
}
