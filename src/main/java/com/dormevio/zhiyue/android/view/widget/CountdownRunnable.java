/*
 * Runs one tick of PhoneVerifyDialog's send-code countdown: it shows the remaining seconds and
 * decrements waitSeconds. It then either schedules the next tick one second later through
 * scheduleCountdown or, at zero, hides the wait text and re-enables the send button.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class CountdownRunnable implements Runnable {
    final PhoneVerifyDialog verifyDialog;

    CountdownRunnable(PhoneVerifyDialog verifyDialog) {
        this.verifyDialog = verifyDialog;
    }

    @Override
    public void run() {
        ((TextView) verifyDialog.dialogView.findViewById(R.id.text_verify_wait)).setText(String.format(
                verifyDialog.activity.getString(R.string.verify_code_waiting_second),
                verifyDialog.waitSeconds));
        // The label is set before decrementing, so starting from 3 it reads 3, 2, 1, and the
        // button comes back on the tick that shows 1; a value already zeroed by resetCountdown
        // ends on the next tick.
        --verifyDialog.waitSeconds;
        if (verifyDialog.waitSeconds <= 0) {
            verifyDialog.dialogView.findViewById(R.id.text_verify_wait).setVisibility(View.INVISIBLE);
            verifyDialog.dialogView.findViewById(R.id.btn_send_code).setEnabled(true);
        } else {
            verifyDialog.scheduleCountdown();
        }
    }
}
