/*
 * Receives the result of the single-day remedy request started from a history-day dialog. onBegin
 * shows a progress notice, and handle casts the result to VoUserSign for applyReplenishResult. On
 * success that method adds one to the history activity's signAllDays, returns the total as the
 * activity result and redraws the history; otherwise it shows a failure notice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback;

class ReplenishSignInCallback implements QueryCallback {
    /**
     * parent.parent.adapter.outer is the history activity, reached through the dialog listener and
     * then the day listener.
     */
    final RemedyDateClickListener parent;

    ReplenishSignInCallback(RemedyDateClickListener remedyDateClickListener) {
        this.parent = remedyDateClickListener;
    }

    @Override
    public void handle(Exception error, Object result, int nextPageNumber) {
        applyReplenishResult(error, (VoUserSign) result, nextPageNumber);
    }

    @Override
    public void onBegin() {
        this.parent.parent.adapter.outer.showNotice(this.parent.parent.adapter.outer.getString(R.string.noice_remedy_signin));
    }

    public void applyReplenishResult(Exception ex, VoUserSign returnObj, int nextPageNumber) {
        // Unlike RemedySignInCallback, this path disables and re-enables no button.
        if (ex == null && returnObj != null && returnObj.getCode() == 0) {
            if (StringUtils.isNotBlank(returnObj.getMessage())) {
                this.parent.parent.adapter.outer.showNotice(returnObj.getMessage());
            } else {
                this.parent.parent.adapter.outer.showNotice(this.parent.parent.adapter.outer.getString(R.string.text_success_replenish_signin));
            }
            // Counts the replenished day, e.g. a total of 12 becomes 13. The intValue call
            // unboxes, so signAllDays must be non-null here.
            this.parent.parent.adapter.outer.signAllDays = this.parent.parent.adapter.outer.signAllDays.intValue() + 1;
            Intent intent = new Intent();
            intent.putExtra("SIGN_ALL_DAYS", this.parent.parent.adapter.outer.signAllDays);
            // The caller reads the updated total from the
            // "SIGN_ALL_DAYS" extra.
            this.parent.parent.adapter.outer.setResult(Activity.RESULT_OK, intent);
            // Redraws the history only after the result intent has been set.
            this.parent.parent.adapter.outer.refreshHistoryView();
        } else if (ex != null) {
            this.parent.parent.adapter.outer.showNotice(this.parent.parent.adapter.outer.getString(R.string.noice_remedy_signin_fail) + ex.getMessage());
        } else if (returnObj != null) {
            if (StringUtils.isNotBlank(returnObj.getMessage())) {
                this.parent.parent.adapter.outer.showNotice(returnObj.getMessage());
            } else {
                this.parent.parent.adapter.outer.showNotice(this.parent.parent.adapter.outer.getString(R.string.noice_remedy_signin_fail));
            }
        }
    }
}
