/*
 * Finishes the activity with result code 100 and puts activity.phone under the "PHONE_NUM" extra.
 * That value is the number stored by the last successful SMS send, not the field's current text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResultOkClickListener implements View.OnClickListener {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	ResultOkClickListener(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
        /*埋点*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent resultData = new Intent();
		resultData.putExtra("PHONE_NUM", activity.phone);
		activity.setResult(100, resultData);
		activity.finish();
        /*埋点*/
        NBSEventTraceEngine.onClickEventExit();
	}
}
