/*
 * Checks the account's balance before a withdrawal. With a positive amount that is at least the
 * minimum, it finishes the activity with 100 and records a withdraw event. Otherwise it shows a
 * message naming the minimum.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;
	final AccountInfoMeta accountInfo;

	WithdrawClickListener(VipAccountCardBindActivity activity,
			AccountInfoMeta accountInfo) {
		this.activity = activity;
		this.accountInfo = accountInfo;
	}

	@Override
	public void onClick(View view) {
	NBSEventTraceEngine.onClickEventEnter(view, this);
		float amount = accountInfo.getAmount();
		// Example: with a minimum of 10, an amount of 0 or 9.5 shows the message, while 10 or 12
		// finishes the activity. A zero or negative amount is refused even when the minimum is 0
		// or below.
		if (amount > 0) {
			if (amount >= accountInfo.getMinAmount()) {
				activity.finish(100);
				EventTracker.track(EventTracker.EventCategory.GRAB,
						EventTracker.EventName.WITHDRAW);
			} else {
				ToastUtils.show(activity, "余额超过"
						+ accountInfo.getMinAmount() + "元才可以提现");
			}
		} else {
			ToastUtils.show(activity, "余额超过"
					+ accountInfo.getMinAmount() + "元才可以提现");
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
