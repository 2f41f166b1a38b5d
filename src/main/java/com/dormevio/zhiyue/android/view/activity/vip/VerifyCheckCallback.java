/*
 * Handles the server check of a typed verification code, used when VerifyCodeClickListener has no
 * usable cached reply. onBegin shows the progress bar. The result handler hides it and makes
 * submit clickable again. On a zero code it stores the phone in registerInfo, sets currentStep to
 * editdetail and starts VipEditDetailActivity for a result, passing the phone and code. Otherwise
 * it shows the server message or error_unknown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class VerifyCheckCallback implements AsyncQueryTask.QueryCallback {
    final VerifyCodeClickListener outer;

    final String phone;
    final String verifyCode;

    VerifyCheckCallback(VerifyCodeClickListener outer, String phone, String verifyCode) {
        this.outer = outer;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    public void handle(Exception e, Object data, int index) {
        // The cast assumes the query yields a MemberVerifyMeta.
        handleVerifyResult(e, (MemberVerifyMeta) data, index);
    }

    @Override
    public void onBegin() {
        outer.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    public void handleVerifyResult(Exception e, MemberVerifyMeta data, int index) {
        outer.fragment.progressBar.setVisibility(View.GONE);
        outer.fragment.submitButton.setClickable(true);
        if (e == null && data != null && data.getCode() == 0) {
            outer.fragment.registerInfo.put("PHONE_NUM", phone);

            outer.fragment.currentStep = "editdetail";
            Intent intent = new Intent(outer.fragment.getActivity(), VipEditDetailActivity.class);
            intent.putExtra("PHONE_NUM", phone);
            intent.putExtra("VERIFY_CODE", verifyCode);
            // Launched through the host activity, so that activity's onActivityResult receives the
            // reply under editDetailRequestCode.
            outer.fragment.getActivity().startActivityForResult(intent, outer.fragment.editDetailRequestCode);
        } else {
            // A thrown exception with no data falls back to error_unknown; the exception's own
            // text is not shown.
            String message = data == null || StringUtils.isBlank(data.getMessage()) ? outer.fragment.getString(R.string.error_unknown) : data.getMessage();
            outer.fragment.submitButton.setClickable(true);
            ToastUtils.show(outer.fragment.getActivity(), message);

        }
        // A null reply is logged as RESULT_ERROR; otherwise the code is logged as text.
        EventTracker.record(TrackingConstants.ActionSource.build(
                TrackingConstants.ActionSource.AuthKeyType.CHECKIDENTIFY, "", data != null ? data.getCode() + "" : TrackingConstants.ActionSource.RESULT_ERROR));
    }
}
