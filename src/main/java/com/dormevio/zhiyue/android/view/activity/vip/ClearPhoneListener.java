/*
 * Clear button handler that empties the phone field; because PhoneLoginTextWatcher is registered
 * on that field, the cleared text also passes through that watcher.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearPhoneListener implements View.OnClickListener {
	final PhoneLoginPresenter presenter;

	ClearPhoneListener(PhoneLoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		presenter.phoneInput.setText("");
		NBSEventTraceEngine.onClickEventExit();
	}
}
