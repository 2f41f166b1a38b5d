/*
 * Closes the activity behind the owning SpCatsController when the back button is tapped, with
 * click-trace enter and exit calls placed around the finish call.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {

	final SpCatsController owner;

	BackClickListener(SpCatsController controller) {
		owner = controller;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.getActivity().finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
