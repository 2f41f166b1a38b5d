/*
 * Receives the server's verification of a typed code for one phone number, started by
 * SubmitPhoneClickListener. onBegin disables the tapped view so it can't be tapped again while the
 * request runs; success returns the phone and fixed-line text with RESULT_OK and finishes the
 * activity, and any failure re-enables the view and toasts the reason.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class VerifyCodeCallback implements AsyncQueryTask.QueryCallback {
    final View clickedView;
    final String phone;
    final SubmitPhoneClickListener parent;

    VerifyCodeCallback(SubmitPhoneClickListener parent, View clickedView, String phone) {
        this.parent = parent;
        this.clickedView = clickedView;
        this.phone = phone;
    }

    @Override
	public void handle(Exception exception, Object targetObject, int extra) {
        onVerifyResult(exception,(MemberVerifyMeta) targetObject,extra);
    }

    @Override
	public void onBegin() {
        this.clickedView.setClickable(false);
    }

    public void onVerifyResult(Exception exception, MemberVerifyMeta resultMeta, int extra) {
        String errorMsg = null;
        // Success needs no exception, a non-null meta and code 0; the returned phone is the one
        // captured when the request started, not whatever the field holds now.
        if (exception == null && resultMeta != null && resultMeta.getCode() == 0) {
            Intent intent = new Intent();
            intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_NUM, this.phone);
            intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_FIXED, this.parent.activity.fixedInfoEdit.getText().toString());
            this.parent.activity.setResult(Activity.RESULT_OK, intent);
            this.parent.activity.finish();
        } else {
            // The server's message is preferred, falling back to error_unknown.
            if (resultMeta != null && StringUtils.isNotBlank(resultMeta.getMessage())) {
                errorMsg = resultMeta.getMessage();
            } else {
                errorMsg = this.parent.activity.getString(R.string.error_unknown);
            }
            this.clickedView.setClickable(true);
            ToastUtils.show(this.parent.activity.getActivity(), errorMsg);
        }
    }
}
