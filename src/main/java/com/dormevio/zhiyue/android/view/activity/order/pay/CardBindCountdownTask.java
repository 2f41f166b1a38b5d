/*
 * One tick of the verify-code resend countdown on the card-bind screen: it shows waitSeconds on
 * the send button, decrements it, and either asks the activity for another tick or restores the
 * button.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

class CardBindCountdownTask implements Runnable {

    CardBindCountdownTask(ShopAccountCardBindActivity activity) {
        this.activity = activity;
    }

    final ShopAccountCardBindActivity activity;

    @Override
    public void run() {
        ((TextView) activity.findViewById(R.id.btn_send_verify_code))
                .setText(
                        String.format(
                                activity.getString(R.string.pay_registe_waitting_verify_code),
                                        activity.waitSeconds));
        // Example: with waitSeconds at 2 the button shows 2, the value drops to 1 and
        // tickCountdown runs; the next tick shows 1, drops to 0, and that same run resets the
        // label and sets a fixed background color.
        activity.waitSeconds--;
        if (activity.waitSeconds <= 0) {
            ((Button) activity.findViewById(R.id.btn_send_verify_code))
                    .setBackgroundColor(Color.parseColor("#ff3da1ff"));
            ((Button) activity.findViewById(R.id.btn_send_verify_code))
                    .setText(R.string.pay_registe_send_verify_code);
        } else {
            activity.tickCountdown();
        }
    }
}
