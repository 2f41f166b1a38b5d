/*
 * Wraps DialogEvents with a fixed first text and adapts the caller's SignInDialogListener to the
 * DialogEventListener that DialogEvents calls on dismiss.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

/**
 * Sign-in or save success dialog; the listener is told when it closes.
 */
public class SignInSuccessDialog extends DialogEvents {

    public SignInSuccessDialog(Activity activity, SignInDialogListener listener) {
        super(activity, new CloseListener(listener));
    }

    public boolean showScore(String score) {
        // Returns whatever DialogEvents.show returns for the fixed text and the given score.
        return show("签到成功", score);
    }

    public interface SignInDialogListener {
        void onClose();
    }

    static class CloseListener implements DialogEventListener {
        final SignInDialogListener listener;

        CloseListener(SignInDialogListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDismiss() {
            // A null listener is allowed; closing then notifies no one.
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
