/*
 * Runs one tick of the verification-code countdown on the owning
 * ServiceProductEditChangePhoneActivity, reading and decrementing its countdown field, and calls
 * the activity's scheduleTick to continue while the count stays above zero.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class CountdownTask implements Runnable {
    final ServiceProductEditChangePhoneActivity activity;

    CountdownTask(ServiceProductEditChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        this.activity.sendCodeButton.setText(String.format(this.activity.getString(R.string.pay_registe_waitting_verify_code), new Object[]{Integer.valueOf(this.activity.countdown)}));
        this.activity.countdown = this.activity.countdown - 1;
        // Decrementing before the check means a count of 2 shows 2, then 1, then the send label; a
        // start of 0 shows 0 once, then restores the button.
        if (this.activity.countdown <= 0) {
            this.activity.sendCodeButton.setText(R.string.pay_registe_send_verify_code);
            this.activity.sendCodeButton.setVisibility(View.VISIBLE);
            this.activity.sendCodeButton.setBackgroundResource(R.drawable.selector_grey_to_blue_rectangle);
        } else {
            this.activity.scheduleTick();
        }
    }
}
