/*
 * Click handler for one row of the bank list. It holds the bank bound to that row and passes it to
 * onBankSelected on the list activity, which it reaches through the binder's activity field. The
 * call sits between the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankItemClickListener implements View.OnClickListener {
	final BankListAdapterBinder adapter;
	final BankInfoMeta bankInfo;

	BankItemClickListener(BankListAdapterBinder adapter, BankInfoMeta bankInfo) {
		this.adapter = adapter;
		this.bankInfo = bankInfo;
	}

	@Override
	public void onClick(View view) {
	NBSEventTraceEngine.onClickEventEnter(view, this);
		adapter.activity.onBankSelected(bankInfo);
		NBSEventTraceEngine.onClickEventExit();
	}
}
