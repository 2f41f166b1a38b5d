/*
 * Runs when the call confirmation is accepted: it dials the item's first phone number, then
 * records the call through CallAction. It passes a CallCountCallback that shows the call count
 * once recording succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallConfirmListener implements CommonDialogs.ViewClickListener {

	final CallClickListener parent;

	CallConfirmListener(CallClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The number gets the tel: scheme prefix so that it forms a phone URI.
		ViewUtils.callNumber(parent.activity.getActivity(), "tel:" + parent.item.getFirstTel());
		// Recording sends getTel rather than getFirstTel, along with the item id and the category
		// read from the detail activity's intent.
		new CallAction((ZhiyueApplication) parent.activity.getApplication()).recordCall(parent.item.getTel(), parent.item.getId(), SpDetailActivity.readCat(parent.activity.getIntent()), parent.item, new CallCountCallback(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
