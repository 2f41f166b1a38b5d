/*
 * Runs when the call dialog is confirmed: it prefixes the phone with tel: to form a telephone URI
 * and hands it to ViewUtils.callNumber, using the page as context.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneCallConfirmListener implements CommonDialogs.ViewClickListener {

	final PhoneCallClickListener parent;

	PhoneCallConfirmListener(PhoneCallClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ViewUtils.callNumber(parent.activity.getActivity(), "tel:" + parent.phone);
		NBSEventTraceEngine.onClickEventExit();
	}

}
