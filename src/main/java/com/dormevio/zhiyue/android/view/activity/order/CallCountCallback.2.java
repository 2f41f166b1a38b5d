package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

/**
 * Shows the call count on screen once the call report succeeds.
 */
class CallCountCallback implements
		CallAction.CallActionListener {

	CallCountCallback(OrderCallClickListener parent) {
		this.parent = parent;
	}

	final OrderCallClickListener parent;

	@Override
	public void handle(Exception e, ActionMessage msg) {
		// On an error or a null message, the count and its label stay unchanged.
		if (e != null || msg == null) {
			return;
		}
		// The count is raised locally by one, not re-read from the server: 4 becomes 5.
		parent.meta.setTimes(parent.meta.getTimes() + 1);
		parent.callCountText.setText(String.format(
				parent.activity.getString(R.string.called_count),
				parent.meta.getTimes()));
		parent.callCountText.setVisibility(View.VISIBLE);
	}

}
