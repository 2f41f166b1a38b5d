/*
 * Runs when the user confirms the call dialog: it dials the stored number, then reports the call
 * through CallAction with the same number and user id, handing the outcome to
 * CalledActionMessageCallback. It keeps no state of its own and reads everything through the
 * parent click listener.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CalledActionDialogListener implements CommonDialogs.ViewClickListener {
	final CalledActionClickListener parent;

	CalledActionDialogListener(CalledActionClickListener parent) {
		this.parent = parent;
    }

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// The tel: prefix turns the bare number into a dialable URI, and dialing comes before the
		// report, so the call is placed even if building or sending the report then throws.
		ViewUtils.callNumber(this.parent.activity.getActivity(), "tel:" + this.parent.tel);
		new CallAction((ZhiyueApplication) this.parent.activity.getApplication()).reportCall(this.parent.tel, this.parent.userId, new CalledActionMessageCallback(this));
		NBSEventTraceEngine.onClickEventExit();
    }
}
