/*
 * Runs one tick of the resend countdown on a UserRegisterFragment, using the static
 * countdownSeconds counter, which is shared by every fragment instance; each tick shows the value,
 * decrements it, and either schedules the next tick or brings back the send button.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class CountdownRunnable implements Runnable {
    final UserRegisterFragment fragment;

    CountdownRunnable(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // When the fragment is detached the tick does nothing and does not reschedule, so the
        // chain stops; getString needs an attached fragment.
        if (fragment.isAdded()) {
            fragment.countdownText.setText(String.format(fragment.getString(R.string.verify_code_waiting_second), UserRegisterFragment.countdownSeconds));
            UserRegisterFragment.countdownSeconds--;
            // With the counter at 1, the text shows 1, the counter drops to 0, the countdown
            // layout hides and the send button returns, so 0 is never displayed.
            if (UserRegisterFragment.countdownSeconds <= 0) {
                fragment.countdownLayout.setVisibility(View.GONE);
                fragment.sendCodeButton.setVisibility(View.VISIBLE);
            } else {
                fragment.scheduleCountdown();
            }
        }
    }
}
