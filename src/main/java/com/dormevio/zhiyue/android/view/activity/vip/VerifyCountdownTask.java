package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * Counts down the resend wait for a verify code by one tick per run, showing the remaining seconds
 * each time. At zero it swaps the waiting layout for the send layout; while time remains it
 * reschedules itself through scheduleCountdown.
 */
class VerifyCountdownTask implements Runnable {
    final VipStepsActivity stepsActivity;

    VerifyCountdownTask(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void run() {
        ((TextView) stepsActivity.findViewById(R.id.text_verify_wait)).setText(String.format(
                stepsActivity.getString(R.string.verify_code_waiting_second), VipStepsActivity.countdownSeconds));
        // countdownSeconds is a static field shared by all instances. It is shown before it is
        // decremented, so a start of 3 shows 3, 2 and 1, and the run that shows 1 then hides the
        // wait layout.
        VipStepsActivity.countdownSeconds--;

        if (VipStepsActivity.countdownSeconds <= 0) {
            stepsActivity.findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
            stepsActivity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
        } else {
            stepsActivity.scheduleCountdown();
        }
    }
}
