/*
 * Handles a tap on a service provider's phone entry by showing a cancelable confirmation dialog.
 * The dialog's text embeds the item's first phone number. Confirming hands control to
 * CallConfirmListener, which holds this listener to reach the same activity and item.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallClickListener implements View.OnClickListener {

	final SpDetailActivity activity;
	final SpItem item;

	CallClickListener(SpDetailActivity activity, SpItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The content string is a format pattern filled with getFirstTel, so the number shown is
		// the same one CallConfirmListener dials.
		CommonDialogs.showSimpleCancelableDialog(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.called_action_title), String.format(activity.getString(R.string.called_action_content), item.getFirstTel()), activity.getString(R.string.called_action), true, new CallConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
