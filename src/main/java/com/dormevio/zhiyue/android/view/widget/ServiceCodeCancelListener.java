/*
 * Click handler that closes the dialog held by a ServiceCodeDialog, between click-trace enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Dismisses the owner's dialog when its cancel button is tapped.
 */
@NBSInstrumented
class ServiceCodeCancelListener implements View.OnClickListener {
	final ServiceCodeDialog owner;
	ServiceCodeCancelListener(ServiceCodeDialog owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		// The dialog field is read at click time, so the owner must have set it before the button
		// can be tapped.
		owner.dialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
