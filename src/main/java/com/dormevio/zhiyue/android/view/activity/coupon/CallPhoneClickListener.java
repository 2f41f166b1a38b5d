/*
 * Asks for confirmation before calling a phone number. A click builds a CallPhoneConfirmListener
 * around this listener. It then shows a cancelable dialog whose text is the called_action_content
 * pattern filled with the stored phone.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallPhoneClickListener implements android.view.View.OnClickListener {
	final /* synthetic */CouponCustomerDetailCheckActivity activity;
	final /* synthetic */String phone;
	final /* synthetic */String couponCode;
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		CallPhoneConfirmListener viewClickListener = new CallPhoneConfirmListener(this);
		CommonDialogs.showSimpleCancelableDialog(
				activity.getActivity(), activity.getLayoutInflater(),
				activity.getString(R.string.called_action_title), 
				String.format(
						activity.getString(R.string.called_action_content), phone),
				activity.getString(R.string.called_action), 
				true,
				viewClickListener);
	NBSEventTraceEngine.onClickEventExit();
	}

	CallPhoneClickListener(CouponCustomerDetailCheckActivity activity, String phone, String couponCode) {
		this.activity = activity;
		this.phone = phone;
		this.couponCode = couponCode;
	}
}
