/*
 * Starts payment with the selected channel when the confirm button is clicked, by passing that
 * channel's id to the activity's pay manager.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {

	final PayFrameActivity.PayAmountPanel panel;

	ConfirmClickListener(PayFrameActivity.PayAmountPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ViewUtils.disableBriefly(v);

		AppPayItem payItem = panel.payMethodAdapter.getSelectedItem();
		// With no channel selected an empty id is passed, and nothing is paid if the pay manager
		// was never created.
		String methodId = "";
		if (payItem != null)
			methodId = payItem.getId();
		if (panel.activity.payManager != null)
			panel.activity.payManager.pay(methodId);
		NBSEventTraceEngine.onClickEventExit();
	}

}
