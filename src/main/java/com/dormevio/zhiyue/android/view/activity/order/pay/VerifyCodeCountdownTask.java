/*
 * One tick of the verify-code countdown on the phone verification screen: it shows remains on the
 * send button, decrements it, and calls startCountdown for the next tick until the value reaches
 * zero.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class VerifyCodeCountdownTask implements Runnable {
    VerifyCodeCountdownTask(ShopAccountVerifyPhoneCashActivity activity) {
        this.activity = activity;
    }

    final ShopAccountVerifyPhoneCashActivity activity;

    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.btn_send_verify_code)).setText(String
                .format(activity.getString(R.string.verify_code_waiting_second), activity.remains));
        activity.remains--;
        // When remains drops to 0 or below, this same run resets the label and sets a fixed
        // background color; starting from 3, the button shows 3, 2 and 1 before the reset.
        if (activity.remains <= 0) {
            ((Button) activity.findViewById(R.id.btn_send_verify_code)).setBackgroundColor(
                    Color.parseColor("#ff3da1ff"));
            ((Button) activity.findViewById(R.id.btn_send_verify_code)).setText(R.string.pay_registe_send_verify_code);
        } else {
            activity.startCountdown();
        }
    }
}
