/*
 * Opens a confirmation dialog when its view is clicked. The dialog is titled with the call string,
 * shows the activity's serviceNumber, and has OK and Cancel buttons. Confirming hands control to a
 * CallVoiceConfirmListener built from this listener, and the cancel slot gets null. NBS
 * click-trace enter and exit calls wrap the work.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallVoiceClickListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	CallVoiceClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		CommonDialogs.showTextDialog(activity.getActivity(), activity.getActivity().getLayoutInflater(),
				activity.getString(R.string.call), activity.serviceNumber, activity.getString(R.string.btn_ok),
				activity.getString(R.string.btn_cancel), true, new CallVoiceConfirmListener(this),
				null);
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}
}
