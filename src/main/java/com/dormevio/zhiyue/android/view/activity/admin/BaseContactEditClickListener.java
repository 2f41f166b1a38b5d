/*
 * Click handler that opens the contact editor for a BaseTougaoActivity through startForContact
 * with true and request value 5. Trace enter and exit calls wrap the handler.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BaseContactEditClickListener implements View.OnClickListener {
	final BaseTougaoActivity activity;

	BaseContactEditClickListener(BaseTougaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		TougaoContactEditActivity.startForContact(activity.getActivity(), true,
				5);
		NBSEventTraceEngine.onClickEventExit();
	}

}
