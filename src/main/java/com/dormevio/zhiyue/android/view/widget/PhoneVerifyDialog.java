/*
 * Drives a full-screen phone verification dialog in which the user enters a number, requests an
 * SMS code and submits it. showVerifyDialog builds the view and wires SendCodeClickListener,
 * VerifyCodeClickListener and PhoneVerifyCloseListener, which read and write this object's
 * package-private fields. Sending is throttled per number through a send time kept in the user
 * settings, and a one-second countdown run by CountdownRunnable keeps the send button disabled
 * until it ends. A successful check reaches the PhoneVerifyCallback through notifyVerified.
 * dialogView is replaced on every showVerifyDialog call, so the helpers act on the most recently
 * shown dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

/**
 * 手机验证
 *
 */
public class PhoneVerifyDialog {

    public interface PhoneVerifyCallback {
        void onPhoneVerified(String phoneNum);
    }

    Activity activity;
    PhoneVerifyCallback callback;
    ZhiyueApplication app;
    /**
     * Set by showVerifyDialog; startCountdown, and through it canSendCode, look up views in it, so
     * the dialog must be shown before they run.
     */
    View dialogView;
    /**
     * Successful send-code responses keyed by phone number, filled by SendCodeCallback; sending
     * again to the same number overwrites the earlier entry.
     */
    Map<String, VoSendSmsResult> verifiedResults = new TreeMap<>();
    /**
     * Seconds left in the current countdown; startCountdown sets it and CountdownRunnable
     * decrements it once per tick.
     */
    int waitSeconds;
    LayoutInflater inflater;

    public PhoneVerifyDialog(Activity activity, LayoutInflater inflater, PhoneVerifyCallback callback) {
        this.activity = activity;
        this.inflater = inflater;
        // The cast needs the activity to belong to a ZhiyueApplication, or it throws
        // ClassCastException.
        this.app = (ZhiyueApplication) activity.getApplication();
        this.callback = callback;
    }

    public void showVerifyDialog(String phoneNum, boolean autoSend) {
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogView = inflater.inflate(R.layout.dialog_verify_phone, null);

        ((EditText) dialogView.findViewById(R.id.edit_phone_num)).setText(phoneNum);
        dialogView.findViewById(R.id.btn_send_code).setOnClickListener(new SendCodeClickListener(this));
        dialogView.findViewById(R.id.btn_verify).setOnClickListener(new VerifyCodeClickListener(this, dialog));
        dialogView.findViewById(R.id.btn_close).setOnClickListener(new PhoneVerifyCloseListener(this, dialog));

        // Setting the layout's minimum size to the screen size makes the content fill the
        // full-screen window.
        Display display = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        ((LinearLayout) dialogView.findViewById(R.id.lay_verify_phone)).setMinimumHeight(display.getHeight());
        ((LinearLayout) dialogView.findViewById(R.id.lay_verify_phone)).setMinimumWidth(display.getWidth());

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // A programmatic click after show runs the same validation, throttle and send path as a
        // user tap, and it needs dialogView to be inflated already.
        if (autoSend) {
            ((Button) dialogView.findViewById(R.id.btn_send_code)).performClick();
        }
    }

    final void notifyVerified(String phoneNum) {
        if (callback != null)
            callback.onPhoneVerified(phoneNum);

    }

    protected boolean checkVerifyCode(String verifyCode, String toCheck) {
        // Hashes the code joined to itself, so 1234 is hashed as 12341234, and compares while
        // ignoring case, so hex digits in upper or lower case both match.
        return HashUtils.md5(verifyCode + verifyCode).equalsIgnoreCase(toCheck);
    }

    final void scheduleCountdown() {
        // A new Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, as the UI thread running CountdownRunnable does.
        Handler handler = new Handler();
        handler.postDelayed(new CountdownRunnable(this), 1000L);
    }


    protected boolean canSendCode(String phoneNum) {
        long current = Calendar.getInstance().getTimeInMillis();
        long previous = app.getUserSettings().getSendCodeTime(phoneNum);
        int waitMillis = 60000;
        // A send is allowed once more than 55 seconds, the 60 less a 5-second margin, have passed
        // since the saved send time: 56,000 ms passes, 50,000 ms does not.
        if (current - previous > waitMillis - (1000 * 5)) {
            return true;
        }

        // Counted from the full 60 seconds, so a tap 50 seconds after the last send gets
        // leftSeconds 10 and a countdown starting at 10.
        int leftSeconds = (int) ((waitMillis - (current - previous)) / 1000);
        ToastUtils.show(activity, R.string.pay_order_custormer_waiting_verify_code);
        startCountdown(leftSeconds);
        return false;
    }

    /**
     * Disables the send button and shows the wait label before the first tick; CountdownRunnable
     * enables the button again when waitSeconds reaches zero.
     */
    protected void startCountdown(int leftSeconds) {
        this.waitSeconds = leftSeconds;
        dialogView.findViewById(R.id.btn_send_code).setEnabled(false);
        ((TextView) dialogView.findViewById(R.id.text_verify_wait)).setText(String.format(
                activity.getString(R.string.verify_code_waiting_second), Integer.toString(waitSeconds)));
        dialogView.findViewById(R.id.text_verify_wait).setVisibility(View.VISIBLE);
        scheduleCountdown();
    }

    protected void resetCountdown() {
        // Only zeroes the counter; a tick already posted sees 0, decrements past it and ends the
        // countdown.
        waitSeconds = 0;
    }

}
