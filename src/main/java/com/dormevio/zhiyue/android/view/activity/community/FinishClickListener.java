/*
 * Closes the button bar's activity when the bound button is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

	final ButtonBarController buttonBar;
	
	FinishClickListener(ButtonBarController buttonBar) {
		this.buttonBar = buttonBar;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The activity is read from the button bar that created this listener, so it finishes
		// whichever activity the bar was built with.
		buttonBar.activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
