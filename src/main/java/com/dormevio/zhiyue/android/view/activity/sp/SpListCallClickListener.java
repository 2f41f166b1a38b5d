/*
 * Opens a cancelable confirmation dialog built from the activity's strings and the item's first
 * number, and gives its confirm button a SpListCallConfirmListener that wraps this listener. The
 * confirm step reads holder and item back from this object, so both fields must stay set.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Asks for confirmation before dialing the item's first number. Keeps the row holder so later
 * steps can reach the activity and the count view.
 */
@NBSInstrumented
class SpListCallClickListener implements View.OnClickListener {
	SpListCallClickListener(SpListAdapter.ItemViewHolder h, final SpItem item) {
		this.holder = h;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// Enter and exit bracket the handler for click tracing; they must stay paired.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The message fills called_action_content with getFirstTel, the same number the confirm
		// step dials.
		CommonDialogs.showSimpleCancelableDialog(
				holder.outer.activity,
				holder.outer.activity.getLayoutInflater(),
				holder.outer.activity.getString(R.string.called_action_title),
				String.format(holder.outer.activity
						.getString(R.string.called_action_content),
						item.getFirstTel()), holder.outer.activity
						.getString(R.string.called_action), true,
				new SpListCallConfirmListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}

	final SpListAdapter.ItemViewHolder holder;
	final SpItem item;
}
