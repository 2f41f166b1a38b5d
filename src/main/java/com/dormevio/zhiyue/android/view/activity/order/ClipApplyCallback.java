/*
 * Reports the result of a clip-apply request started by StatusConfirmClickListener on that
 * listener's activity. onBegin shows the header progress view. handle casts the result to
 * ActionMessage and passes it to showApplyResult, which hides the progress view and then shows
 * either the confirmed state or an error.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ClipApplyCallback implements AsyncQueryTask.QueryCallback {
	final StatusConfirmClickListener clickListener;

	ClipApplyCallback(StatusConfirmClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void handle(Exception e, Object object, int action) {
		showApplyResult(e, (ActionMessage) object, action);
	}

	@Override
	public void onBegin() {
		clickListener.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void showApplyResult(Exception e, ActionMessage actionMessage,
			int action) {
		clickListener.activity.findViewById(R.id.header_progress)
				.setVisibility(View.GONE);
		// Success needs all three: no exception, a non-null message and code 0. A null result with
		// no exception still takes the failure branch.
		if (e == null && actionMessage != null && actionMessage.getCode() == 0) {
			clickListener.activity
					.notice(R.string.product_apply_clip_confirm_notice);
			((TextView) clickListener.activity.findViewById(R.id.text_product_clip_status))
					.setText(R.string.product_apply_clip_confirm);
			// The clip item click listeners check this flag and ignore taps once it is false, so
			// the selection can no longer change.
			clickListener.activity.confirmEnabled = false;
		} else {
			// The confirm button was disabled when the request was sent, so re-enabling it here
			// lets the user retry.
			clickListener.activity.findViewById(R.id.btn_confirm).setEnabled(true);
			// The exception text and the returned message are both appended after the failure
			// prefix, and a missing part adds an empty string.
			clickListener.activity.noticeText(clickListener.activity
					.getString(R.string.action_fail)
					+ (e != null ? e.getMessage() : "")
					+ (actionMessage != null ? actionMessage.getMessage() : ""));
		}
	}
}
