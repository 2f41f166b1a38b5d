/*
 * Closes the promotion screen when the view this listener is attached to is clicked. The call to
 * finish() is wrapped in the trace engine's click enter and exit hooks, so tracing brackets the
 * close.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyPromoteCloseListener implements View.OnClickListener {

	final MyPromoteActivity activity;

	MyPromoteCloseListener(MyPromoteActivity activity) {
        super();
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
	}
}
