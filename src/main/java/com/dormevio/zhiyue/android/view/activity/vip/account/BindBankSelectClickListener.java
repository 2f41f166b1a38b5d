/*
 * Opens the bank list screen from the card-binding activity. It passes the currently selected
 * bankId and bankName, which AccountInfoLoadCallback fills from a loaded account, plus the
 * constant 1.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindBankSelectClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;

	BindBankSelectClickListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	NBSEventTraceEngine.onClickEventEnter(view, this);
		VipAccountCardBankListActivity.start(activity.getActivity(),
				activity.bankId, activity.bankName,
				1);
		NBSEventTraceEngine.onClickEventExit();
	}
}
