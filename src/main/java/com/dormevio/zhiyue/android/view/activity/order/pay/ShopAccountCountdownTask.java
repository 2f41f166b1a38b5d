/*
 * Runnable driven by the activity's remains counter. Each run reschedules itself through
 * startCountdown until the counter reaches zero, so the activity must set remains before the first
 * run.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class ShopAccountCountdownTask implements Runnable {
    final ShopAccountVerifyPhoneActivity activity;

    ShopAccountCountdownTask(ShopAccountVerifyPhoneActivity activity) {
        this.activity = activity;
    }

    // One countdown tick: shows the remaining seconds and restores the send button when done
    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.btn_send_verify_code)).setText(String.format(activity.getString(R.string.verify_code_waiting_second), activity.remains));
        // Example: with remains at 2 the button shows 2, remains becomes 1 and another tick is
        // scheduled. That tick shows 1, reaches 0 and restores the button's color and text.
        activity.remains--;
        if (activity.remains <= 0) {
            ((Button) activity.findViewById(R.id.btn_send_verify_code)).setBackgroundColor(Color.parseColor("#ff3da1ff"));
            ((Button) activity.findViewById(R.id.btn_send_verify_code)).setText(R.string.pay_registe_send_verify_code);
        } else {
            activity.startCountdown();
        }
    }
}
