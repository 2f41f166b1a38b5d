/*
 * Handles the server-side check of a verify code, which SendVerifyCodeClickListener starts when it
 * has no complete cached SMS result to check against. A failed check makes the current step button
 * clickable again and shows the server or generic message. A passing check records the phone
 * number in verifyParams, sets verifyType to editdetail and submits the bind, whose reply then
 * goes to BindPhoneCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class MemberVerifyCallback implements AsyncQueryTask.QueryCallback {
    final String phoneNum;
    final SendVerifyCodeClickListener outer;

    MemberVerifyCallback(SendVerifyCodeClickListener sendVerifyCodeClickListener, String phoneNum) {
        this.outer = sendVerifyCodeClickListener;
        this.phoneNum = phoneNum;
    }

    @Override
    public void handle(Exception error, Object result, int totolPage) {
        handleVerifyResult(error, (MemberVerifyMeta) result, totolPage);
    }

    @Override
    public void onBegin() {
    }

    public void handleVerifyResult(Exception e, MemberVerifyMeta result, int index) {
        // Any exception, null result or nonzero code is a failure; a negative stepIndex selects
        // the button for step 0.
        if (e != null || result == null || result.getCode() != 0) {
            String errorMessage = (result != null && StringUtils.isNotBlank(result.getMessage())) ? result.getMessage() : this.outer.activity.getString(R.string.error_unknown);
            ((Button) this.outer.activity.findViewById(this.outer.activity.stepButtonIds[this.outer.activity.stepIndex >= 0 ? this.outer.activity.stepIndex : 0])).setClickable(true);
            this.outer.activity.showMessage(errorMessage);
            return;
        }
        this.outer.activity.verifyParams.put("PHONE_NUM", this.phoneNum);
        this.outer.activity.verifyType = "editdetail";
        this.outer.activity.submitBindPhone();
    }
}
