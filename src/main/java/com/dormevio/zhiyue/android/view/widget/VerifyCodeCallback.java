/*
 * Handles the response to the code check started by VerifyCodeClickListener. The tapped view is
 * made unclickable when the request begins. On failure it becomes clickable again and a toast
 * gives the reason; on success the number goes to PhoneVerifyDialog.notifyVerified and the dialog
 * is dismissed.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class VerifyCodeCallback implements AsyncQueryTask.QueryCallback {

    final String phoneNum;
    final View v;
    final VerifyCodeClickListener parent;

    VerifyCodeCallback(VerifyCodeClickListener parent, View v, String phoneNum) {
        this.parent = parent;
        this.v = v;
        this.phoneNum = phoneNum;
    }

    @Override
    public void handle(Exception e, Object result, int cookie) {
        handleVerifyResult(e, (MemberVerifyMeta) result, cookie);
    }

    @Override
    public void onBegin() {
        v.setClickable(false);
    }

    public void handleVerifyResult(Exception e, MemberVerifyMeta result, int cookie) {
        // Failure means any exception, a null result or a nonzero code; a missing result or a
        // blank message falls back to error_unknown.
        if (e != null || result == null || !(result.getCode() == 0)) {
            String message = result == null || !StringUtils.isNotBlank(result.getMessage()) ? parent.verifyDialog.activity
                    .getString(R.string.error_unknown) : result.getMessage();
            v.setClickable(true);
            ToastUtils.show(parent.verifyDialog.activity, message);
        } else {
            // The callback is notified before dismissing, so it runs while the verification dialog
            // is still showing.
            parent.verifyDialog.notifyVerified(phoneNum);
            parent.dialog.dismiss();
        }
    }
}
