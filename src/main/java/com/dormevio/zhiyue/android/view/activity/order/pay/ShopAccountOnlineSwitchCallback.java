/*
 * Receives the outcome of the request that turns online payment on or off for the pay-mode screen.
 * onBegin shows the header spinner and stops taps on the online row while the request runs.
 * onResult undoes both, then either reports a failure or flips the screen's onlinePayEnabled flag,
 * ticks the second checkbox and marks the screen modified. handle is the untyped entry point the
 * query task calls, and it forwards to onResult.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShopAccountOnlineSwitchCallback implements AsyncQueryTask.QueryCallback {

	final ShopAccountOnlineSwitchClickListener clickListener;

	ShopAccountOnlineSwitchCallback(
			ShopAccountOnlineSwitchClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onBegin() {
		clickListener.activity.findViewById(R.id.header_progress)
				.setVisibility(View.VISIBLE);
		// Each tap asks for the opposite of the current flag, so blocking the row keeps a second
		// request from going out before this one answers.
		clickListener.activity.findViewById(R.id.lay_pay_online)
				.setClickable(false);
	}

	public void onResult(Exception ex, ActionMessage result, int totalCount) {
		clickListener.activity.findViewById(R.id.header_progress)
				.setVisibility(View.GONE);
		clickListener.activity.findViewById(R.id.lay_pay_online).setClickable(
				true);

		// Failures are checked in order: an exception, then no result, then a non-zero code. Each
		// shows the generic failure text, with the exception or server message appended where
		// there is one.
		if (ex != null)
			clickListener.activity.showMessage(clickListener.activity
					.getString(R.string.action_fail) + ex.getMessage());
		else if (result == null)
			clickListener.activity
					.showMessage(clickListener.activity
							.getString(R.string.action_fail));
		else if (result.getCode() != 0)
			clickListener.activity.showMessage(clickListener.activity
					.getString(R.string.action_fail)
					+ result.getMessage());
		else {
			// The flag is flipped, not read from the reply. For example, a flag of true means
			// false was requested, and a code 0 reply turns the flag to false.
			clickListener.activity.onlinePayEnabled = !clickListener.activity.onlinePayEnabled;

			CheckBox check_cash = (CheckBox) clickListener.activity
					.findViewById(R.id.check_select_2);
			check_cash.setChecked(clickListener.activity.onlinePayEnabled);

			clickListener.activity.modified = true;

			clickListener.activity.showMessageRes(R.string.pay_mode_set_success);
		}
	}

	@Override
	public void handle(Exception ex, Object result, int totalCount) {
		onResult(ex, (ActionMessage) result, totalCount);
	}

}
