/*
 * Receives the result of a remedy sign-in request. onBegin shows a progress notice and disables
 * the remedy button. handle casts the result to VoUserSign and passes it to applyRemedyResult,
 * which re-enables the button and then either updates the activity's sign-in state or shows a
 * failure notice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

/**
 * Callback for the remedy sign-in request started from the confirm dialog; it reports progress and
 * the outcome through the sign-in activity.
 */
class RemedySignInCallback implements QueryCallback {
    /**
     * owner.owner.activity is the sign-in activity whose fields this callback reads and writes.
     */
    final RemedySignInConfirmListener owner;

    RemedySignInCallback(RemedySignInConfirmListener panel) {
        this.owner = panel;
    }

    @Override
    public void handle(Exception error, Object result, int nextPageNumber) {
        applyRemedyResult(error, (VoUserSign) result, nextPageNumber);
    }

    @Override
    public void onBegin() {
        this.owner.owner.activity.showNotice(this.owner.owner.activity.getString(R.string.noice_remedy_signin));
        this.owner.owner.activity.remedyButton.setEnabled(false);
    }

    public void applyRemedyResult(Exception ex, VoUserSign returnObj, int nextPageNumber) {
        // Re-enabled before any branch runs, so the button works again after a success, an error
        // or a null result.
        this.owner.owner.activity.remedyButton.setEnabled(true);
        // Success needs no exception, a non-null result and code 0; the server's message is shown
        // in preference to the default success text.
        if (ex == null && returnObj != null && returnObj.getCode() == 0) {
            if (StringUtils.isNotBlank(returnObj.getMessage())) {
                this.owner.owner.activity.showNotice(returnObj.getMessage());
            } else {
                this.owner.owner.activity.showNotice(this.owner.owner.activity.getString(R.string.text_success_replenish_signin));
            }
            // continueDays is taken from the old userSign's remedy target before userSign is
            // replaced by returnObj two lines below; swapping the order would read the new object
            // instead.
            this.owner.owner.activity.continueDays = this.owner.owner.activity.userSign.getRemedyTarget();
            this.owner.owner.activity.score = returnObj.getUserScore();
            this.owner.owner.activity.userSign = returnObj;
            this.owner.owner.activity.updateSignViews();
            this.owner.owner.activity.startTimer();
            this.owner.owner.activity.scoreText.setText("" + returnObj.getUserScore().getScore());
        } else if (ex != null) {
            this.owner.owner.activity.showNotice(this.owner.owner.activity.getString(R.string.noice_remedy_signin_fail) + ex.getMessage());
        } else if (returnObj != null) {
            if (StringUtils.isNotBlank(returnObj.getMessage())) {
                this.owner.owner.activity.showNotice(returnObj.getMessage());
            } else {
                this.owner.owner.activity.showNotice(this.owner.owner.activity.getString(R.string.noice_remedy_signin_fail));
            }
        }
    }
}
