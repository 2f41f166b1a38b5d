/*
 * Runs when the sign-in success dialog closes. It writes the returned score into the profile
 * fragment's score text and then opens VipSignInActivity with true.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;

class SignInDialogCallback implements SignInSuccessDialog.SignInDialogListener {
    /**
     * The fragment is reached as owner.owner.owner: SignInResultCallback, then
     * SignInClickListener, then VipProfileFragment.
     */
    final SignInResultCallback owner;
    final VoUserSign sign;

    SignInDialogCallback(final SignInResultCallback owner, final VoUserSign sign) {
        this.owner = owner;
        this.sign = sign;
    }

    @Override
    public void onClose() {
        int score;
        // A sign result without a user score is shown as 0.
        if (this.sign.getUserScore() == null) {
            score = 0;
        } else {
            score = this.sign.getUserScore().getScore();
        }
        // The score goes through StringUtils.formatNumber before being placed into the format
        // string.
        this.owner.owner.owner.scoreText.setText(String.format("%1$s\u5206", new Object[]{StringUtils.formatNumber(score)}));
        VipSignInActivity.start(this.owner.owner.owner.getActivity(), true, this.owner.owner.owner.signInRequestCode);
    }
}
