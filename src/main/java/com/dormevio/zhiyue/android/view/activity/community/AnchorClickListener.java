/*
 * Toggles the community filter dialog when the anchor view is tapped. An open dialog is cancelled
 * and the arrow animates closed; a closed dialog is shown and the arrow animates open.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AnchorClickListener implements View.OnClickListener {
	
	final CommunityFilterController controller;

	AnchorClickListener(CommunityFilterController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		// Every enter call is paired with the exit call at the end of the method, so both branches
		// stay inside one traced click.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (controller.filterDialog.isShowing()) {
			controller.filterDialog.cancel();
			controller.animateArrow(false);
		} else {
			controller.filterDialog.show();
			controller.animateArrow(true);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
