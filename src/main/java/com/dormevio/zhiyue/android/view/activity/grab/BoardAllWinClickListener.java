/*
 * Switches the board to its "win" list on click. The type is set first, then the win tab is
 * selected and the data is reloaded.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BoardAllWinClickListener implements View.OnClickListener {
	final GrabBoardAllActivity activity;

	BoardAllWinClickListener(GrabBoardAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		{
			activity.type = "win";
			activity.selectWinTab();
			// initData runs after the type change, so any read of type during the reload sees
			// "win".
			activity.initData();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
