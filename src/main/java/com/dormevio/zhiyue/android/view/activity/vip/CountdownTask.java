/*
 * Runs one tick of the resend countdown. While the verify layout is visible, it shows the
 * remaining seconds, decrements countdownSeconds, and either reschedules itself through
 * scheduleCountdown or, at zero, swaps the wait layout back to the send layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class CountdownTask implements Runnable {
    final VipTougaoBindPhoneVerifyActivity activity;

    CountdownTask(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the layout is GONE, the task returns without rescheduling, which ends the countdown.
        if (this.activity.findViewById(R.id.lay_verify_phone).getVisibility() != View.GONE) {
            ((TextView) this.activity.findViewById(R.id.text_verify_wait)).setText(String.format(this.activity.getString(R.string.verify_code_waiting_second), new Object[]{Integer.valueOf(this.activity.countdownSeconds)}));
            // The displayed value is the one before the decrement. A count of 1 shows "1" and then
            // drops to 0, which ends the countdown.
            this.activity.countdownSeconds--;
            if (this.activity.countdownSeconds <= 0) {
                this.activity.findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
                this.activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            } else {
                this.activity.scheduleCountdown();
            }
        }
    }
}
