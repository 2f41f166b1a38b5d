/*
 * Click handler for a phone-call button. It shows a cancelable confirmation dialog whose text is
 * the called_action_content format string with the phone number filled in, and gives the dialog a
 * CallConfirmListener built from itself. The confirm step reads activity, phone and shopId back
 * through this object, so these three fields are the state both steps share.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallClickListener implements View.OnClickListener {

	final CouponCustomerDetailInfoActivity activity;
	final String phone;
	final String shopId;

	CallClickListener(
			CouponCustomerDetailInfoActivity activity, String phone,
			String shopId) {
		this.activity = activity;
		this.phone = phone;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		// The trace engine's enter and exit calls bracket the dialog setup, so it is reported as
		// one click event.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		CommonDialogs
				.showSimpleCancelableDialog(
						activity.getActivity(),
						activity.getLayoutInflater(),
						activity.getString(R.string.called_action_title),
						String.format(
								activity.getString(R.string.called_action_content),
								phone),
						activity.getString(R.string.called_action),
						true, new CallConfirmListener(
								this));
		NBSEventTraceEngine.onClickEventExit();
	}

}
