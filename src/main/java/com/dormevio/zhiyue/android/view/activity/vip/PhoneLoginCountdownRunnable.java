/*
 * Drives the verify-code countdown on PhoneLoginPresenter. Each run formats countdownSeconds into
 * the status label and decrements it. It then either asks the presenter to schedule the next tick,
 * or hides the label and shows the resend button.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * One countdown tick. Each run shows the current value and then decrements it, so after
 * startCountdown(60) the label reads 60 twice, and the button appears on the run that shows 1.
 */
class PhoneLoginCountdownRunnable implements Runnable {

    /**
     * The presenter owns countdownSeconds and the views, and this runnable reads and changes them
     * on every run.
     */
    final PhoneLoginPresenter presenter;

    PhoneLoginCountdownRunnable(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        String text = String.format(presenter.activity.getString(R.string.verify_code_send_status), presenter.countdownSeconds);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // The span starts at character 8 and covers the digits, matching the range used in
        // startCountdown.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3ca1fe")), 8, 8 + (presenter.countdownSeconds + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        presenter.codeStatusView.setText(style);
        // For 10 the coloured range is 8 to 10. After this decrement, the next run shows 9 and
        // colours 8 to 9.
        presenter.countdownSeconds--;
        // Ending on 0 or less also covers a value already reset to 0 or below.
        if (presenter.countdownSeconds <= 0) {

            presenter.codeStatusView.setVisibility(View.GONE);
            presenter.resendButton.setVisibility(View.VISIBLE);
        } else {
            presenter.scheduleCountdownTick();
        }
    }
}
