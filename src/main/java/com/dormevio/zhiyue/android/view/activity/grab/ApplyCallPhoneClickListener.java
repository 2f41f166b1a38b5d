/*
 * When a common dialog's button is clicked, starts a phone call to the activity's service number,
 * with the call placed between the click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyCallPhoneClickListener implements CommonDialogs.ViewClickListener {
	final ApplyGrabActivity activity;

	ApplyCallPhoneClickListener(ApplyGrabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		{
			// ACTION_CALL dials at once instead of opening the dialer, and it needs the call-phone
			// permission. A null servicePhone would be concatenated as "tel:null".
			final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ activity.servicePhone));
			activity.startActivity(intent);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
