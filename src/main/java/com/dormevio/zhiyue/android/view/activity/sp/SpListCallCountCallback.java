/*
 * Updates a list row's call-count label after a call action reports back, reaching the view, the
 * item and the activity through parentConfirm, its parentClick and that holder.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

/**
 * Shows the refreshed call count only when recording succeeded with a result. On error the old
 * text stays.
 */
class SpListCallCountCallback implements CallAction.CallActionListener {
	SpListCallCountCallback(SpListCallConfirmListener c) {
		this.parentConfirm = c;
	}

	@Override
	public void handle(Exception e, ActionMessage result) {
		if (e == null && result != null) {
			// The number comes from the item's getTimes, not from result, and is formatted with
			// the called_count string.
			this.parentConfirm.parentClick.holder.callCountView
					.setText(String
							.format(this.parentConfirm.parentClick.holder.outer.activity
									.getString(R.string.called_count),
									this.parentConfirm.parentClick.item.getTimes()));
			this.parentConfirm.parentClick.holder.callCountView
					.setVisibility(View.VISIBLE);
		}
	}

	final SpListCallConfirmListener parentConfirm;
}
