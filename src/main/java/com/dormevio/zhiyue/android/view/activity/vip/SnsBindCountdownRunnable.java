/*
 * Runs one tick of the resend countdown on the SNS bind verify screen. It shows the remaining
 * seconds and decrements the activity's counter. At zero it swaps back to the send layout;
 * otherwise it asks the activity for the next tick.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class SnsBindCountdownRunnable implements Runnable {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	SnsBindCountdownRunnable(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Ends the chain once the verify layout is gone; no further tick is requested.
		if (activity.findViewById(R.id.lay_verify_phone).getVisibility() == View.GONE)
			return;

		((TextView) activity.findViewById(R.id.text_verify_wait)).setText(
				String.format(activity.getString(R.string.verify_code_waiting_second),
						activity.countdownSeconds));
		// Decrements after the display, so a counter of 3 shows 3, 2 and 1 over three runs and
		// swaps the layouts when it reaches 0.
		activity.countdownSeconds--;

		if (activity.countdownSeconds <= 0) {
			activity.findViewById(R.id.lay_verify_wait).setVisibility(
					View.GONE);
			activity.findViewById(R.id.lay_verify_send).setVisibility(
					View.VISIBLE);

		} else {
			activity.tickCountdown();
		}
	}
}
