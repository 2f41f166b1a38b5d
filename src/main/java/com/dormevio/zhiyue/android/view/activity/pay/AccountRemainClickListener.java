/*
 * Shows a dialog when the account-balance row is clicked, titled with the balance remaining, plus
 * a line naming the daily limit when that limit caps balance payment.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.feed.PayManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountRemainClickListener implements View.OnClickListener {

	final PayFrameActivity.PayAmountPanel panel;
	final PayManager.PayAmount amount;

	AccountRemainClickListener(PayFrameActivity.PayAmountPanel panel, PayManager.PayAmount amount) {
		this.panel = panel;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		String text = "";
		// The limit line appears only when the daily rest is below both the balance and the order
		// amount and some balance is deducted. For example, rest 50, balance 200, order 100 and
		// deduction 30 show 50; otherwise the content stays empty.
		if (amount.getBalancePayDailyRest() < amount.getAccountRemain()
				&& amount.getBalancePayDailyRest() < amount.getOrderAmount()
				&& amount.getAccountAmount() > 0)
			text = String.format(panel.activity.getString(R.string.account_remain_rest), StringUtils.formatAmountRounded(amount.getBalancePayDailyRest()));

		CommonDialogs.showTitleContentDialog(panel.activity.getActivity(),
				String.format(panel.activity.getString(R.string.account_remain_title), StringUtils.formatAmountRounded(amount.getAccountRemain())), text, false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
