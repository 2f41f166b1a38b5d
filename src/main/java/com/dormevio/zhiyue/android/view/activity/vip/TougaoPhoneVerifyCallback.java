/*
 * Callback for the verify-code request started from CheckVerifyCodeClickListener on the bind-phone
 * page. onBegin hides the verify button, shows its unclickable twin and shows the progress bar.
 * The result handler undoes all three, then either binds the phone or shows an error. In both
 * cases it tracks a CHECKIDENTIFY event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TougaoPhoneVerifyCallback implements AsyncQueryTask.QueryCallback {
    final String phone;
    final String name;
    final CheckVerifyCodeClickListener page;

    TougaoPhoneVerifyCallback(CheckVerifyCodeClickListener page, String phone, String name){
        this.page = page;
        this.phone = phone;
        this.name = name;
    }

    @Override
    public void handle(Exception e, Object result, int pageIndex) {
        // The cast assumes the task delivers a MemberVerifyMeta or null.
        onVerifyResult(e, (MemberVerifyMeta) result, pageIndex);
    }

    @Override
    public void onBegin() {
        page.activity.findViewById(R.id.btn_phone_verify)
                .setVisibility(View.GONE);
        page.activity.findViewById(
                R.id.btn_phone_verify_unclickable).setVisibility(
                View.VISIBLE);
        page.activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    public void onVerifyResult(Exception e, MemberVerifyMeta result,
                               int pageIndex) {
        page.activity.findViewById(R.id.btn_phone_verify).setVisibility(
                View.VISIBLE);
        page.activity.findViewById(R.id.btn_phone_verify_unclickable)
                .setVisibility(View.GONE);
        page.activity.findViewById(R.id.header_progress).setVisibility(
                View.INVISIBLE);
        String errorMessage = "";
        // Success needs all three conditions: no exception, a result, and code 0. The last
        // argument to bindPhone is true only when the server returned another user (getOthUser is
        // not null), and the name given to the constructor is passed as the second argument.
        if (e == null && result != null && result.getCode() == 0) {
            page.activity.stopCountdown();
            page.activity.bindPhone(phone, name,
                    result.getOthUser() != null);
        } else {
            // The error text comes from the first of these that exists: the server message if it
            // is not blank, then the exception message, then the generic unknown-error string.
            if (result != null && StringUtils.isNotBlank(result.getMessage())) {
                errorMessage = result.getMessage();
            } else if (e != null) {
                errorMessage = e.getMessage();
            } else {
                errorMessage = page.activity.getString(R.string.error_unknown);
            }
            page.activity.showMessage(errorMessage);
        }
        // Tracking runs after success and failure alike. The code is sent as text, so 0 becomes
        // "0", or NO_CODE is sent when there was no result at all.
        EventTracker.track(ActionSource.build(
                ActionSource.AuthKeyType.CHECKIDENTIFY,
                "",
                result != null ? ("" + result.getCode())
                        : ActionSource.NO_CODE));
    }
}
