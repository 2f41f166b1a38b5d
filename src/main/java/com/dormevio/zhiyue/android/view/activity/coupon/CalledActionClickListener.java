/*
 * Handles a tap on the call button of the coupon QR-code screen by showing a cancelable
 * confirmation dialog whose body is the call_action_content string formatted with the phone
 * number. Confirming passes control to CalledActionDialogListener, which reads tel and userId back
 * from this object to dial the number and report the call.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CalledActionClickListener implements View.OnClickListener {
	final CouponCustomerInfoQrcodeActivity activity;
	final String tel;
	final String userId;

	CalledActionClickListener(CouponCustomerInfoQrcodeActivity activity, String tel, String userId) {
		this.activity = activity;
		this.tel = tel;
		this.userId = userId;
	}

	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v,this);
		CommonDialogs.showSimpleCancelableDialog(activity.getActivity(), activity.getLayoutInflater(), activity.getString(R.string.called_action_title), String.format(activity.getString(R.string.called_action_content), new Object[] { this.tel }), activity.getString(R.string.called_action), true, new CalledActionDialogListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
