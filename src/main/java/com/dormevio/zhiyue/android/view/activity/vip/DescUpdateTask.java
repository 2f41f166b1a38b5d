/*
 * Runs the description update as an ActionTask. doAction calls updateUserDesc on the listener's
 * model with the new text and returns the resulting ActionMessage; any exception from that call
 * propagates out of doAction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class DescUpdateTask extends ActionTask {
	private final SaveDescClickListener parent;
	private final String newName;

	DescUpdateTask(SaveDescClickListener parent, String newName) {
		this.parent = parent;
		this.newName = newName;
	}

	@Override
	protected ActionMessage doAction() throws Exception {
		return parent.model.updateUserDesc(newName);
	}
}
