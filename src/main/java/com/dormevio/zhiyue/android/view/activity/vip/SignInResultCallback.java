/*
 * Receives the result of the sign-in request sent by SignInClickListener. onBegin puts a signing
 * message in the fragment's status text. handle casts the result to VoUserSign for
 * handleSignResult. On success it updates the status, the stored user and score, and builds the
 * success dialog. On failure it shows a toast and a failed status.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SignInResultCallback implements AsyncQueryTask.QueryCallback {
    final SignInClickListener owner;

    SignInResultCallback(final SignInClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        // Set before the request runs, so the status text shows progress until the result replaces
        // it.
        this.owner.owner.signStatusText.setText(this.owner.owner.getString(R.string.profile_signing));
    }

    @Override
    public void handle(Exception ex, Object userSign, int rc) {
        this.handleSignResult(ex, (VoUserSign) userSign, rc);
    }

    public void handleSignResult(Exception ex, VoUserSign userSign, int rc) {
        // Stops if the fragment's activity is gone or finishing, so no views or dialogs are
        // touched after the screen closes.
        if (this.owner.owner.activity == null || this.owner.owner.activity.isFinishing()) {
            return;
        }

        // Success needs no exception, a non-null result and code 0.
        if (ex == null && userSign != null && userSign.getCode() == 0) {
            this.owner.owner.signStatusText.setText(R.string.profile_signed);
            User user = this.owner.owner.app.getModel().getUser();
            // The user's score and sign record are updated only when a user is loaded; the dialog
            // is built either way.
            if (user != null) {
                this.owner.owner.app.getModel().getUserManager().updateUserScore(userSign.getUserScore());
                user.setUserSign(userSign);
            }
            this.owner.owner.signInDialog = new SignInSuccessDialog(this.owner.owner.getActivity(), new SignInDialogCallback(SignInResultCallback.this, userSign));
            // The dialog is shown only for a positive sign score. For example, a score of 5 shows
            // "5", while 0 leaves the dialog built but not shown.
            if (userSign.getSignScore() > 0 && !this.owner.owner.getActivity().isFinishing()) {
                this.owner.owner.signInDialog.showScore(Integer.toString(userSign.getSignScore()));
            }
            return;
        }

        // A non-zero code shows the server message. A null result or an exception shows the fixed
        // failed text.
        if (userSign != null && userSign.getCode() != 0) {
            ToastUtils.show(this.owner.owner.getActivity(), userSign.getMessage());
        } else {
            ToastUtils.show(this.owner.owner.getActivity(), R.string.profile_signe_failed);
        }
        this.owner.owner.signStatusText.setText(this.owner.owner.getString(R.string.profile_signe_failed));
    }
}
