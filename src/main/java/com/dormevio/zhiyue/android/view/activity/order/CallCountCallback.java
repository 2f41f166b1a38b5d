package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

/**
 * Runs after the server records a call and bumps the shown call count by one.
 */
class CallCountCallback implements CallAction.CallActionListener {

	final CallConfirmListener callParent;

	CallCountCallback(CallConfirmListener callParent) {
		this.callParent = callParent;
	}

	@Override
	public void handle(Exception ex, ActionMessage msg) {
		// Only a result with no exception and a non-null message counts; failures leave the count
		// and text untouched.
		if (ex == null && msg != null) {
			// 成功之后，拨打电话次数加1
			callParent.clickParent.info.getMeta().setTimes(
					callParent.clickParent.info.getMeta().getTimes() + 1);
			((TextView) callParent.clickParent.presenter.activity
					.findViewById(R.id.text_shop_phone_call_count))
					.setText(String
							.format(callParent.clickParent.presenter.activity
									.getString(R.string.called_count_plus),
									callParent.clickParent.info.getMeta()
											.getTimes()));
		}
	}
}
