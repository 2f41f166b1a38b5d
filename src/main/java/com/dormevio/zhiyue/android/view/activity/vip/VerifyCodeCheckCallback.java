/*
 * Callback for the verify-code check started from CheckVerifyCodeClickListener. onBegin makes the
 * verify button unclickable. The result then either stops the countdown and binds the phone, or
 * makes the button clickable again and shows the server message or the check-failed string.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Server check of the verify code; a passed check goes on to binding the phone.
 */
class VerifyCodeCheckCallback implements AsyncQueryTask.QueryCallback {
    final CheckVerifyCodeClickListener owner;
    final String phone;
    final String verifyCode;

    VerifyCodeCheckCallback(CheckVerifyCodeClickListener owner, String phone, String verifyCode) {
        this.owner = owner;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public void onBegin() {
        owner.activity.findViewById(R.id.btn_phone_verify).setClickable(false);
    }

    @Override
    public void handle(Exception e, Object data, int index) {
        MemberVerifyMeta meta = (MemberVerifyMeta) data;
        // Success needs no exception, a result and code 0. bindPhone then gets the code as its
        // second argument and false as its third.
        if (e == null && meta != null && meta.getCode() == 0) {
            owner.activity.stopCountdown();
            owner.activity.bindPhone(phone, verifyCode, false);
        } else {
            owner.activity.findViewById(R.id.btn_phone_verify).setClickable(true);
            if (meta != null && StringUtils.isNotBlank(meta.getMessage())) {
                owner.activity.showMessage(meta.getMessage());
            } else {
                owner.activity.showMessageRes(R.string.error_check_verify_code);
            }
        }
    }
}
