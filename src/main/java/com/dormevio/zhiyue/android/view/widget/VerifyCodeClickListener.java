/*
 * Handles a tap on the verify button: it reads the phone and code fields and stops with a format
 * toast if either fails StringUtils validation. Otherwise it sends both to
 * ActionRequestHelper.checkVerifyCode, with a VerifyCodeCallback that holds this listener, the
 * tapped view and the number.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyCodeClickListener implements View.OnClickListener {
    final Dialog dialog;
    final PhoneVerifyDialog verifyDialog;

    VerifyCodeClickListener(PhoneVerifyDialog verifyDialog, Dialog dialog) {
        this.verifyDialog = verifyDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        String phoneNum = ((AutoHideSoftInputEditView) verifyDialog.dialogView.findViewById(R.id.edit_phone_num))
                .getText().toString();
        if (!StringUtils.isValidPhone(phoneNum)) {
            ToastUtils.show(verifyDialog.activity, R.string.error_mobile_num_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // The phone is checked before the code, so when both are wrong only the phone-format
        // message appears.
        String verifyCode = ((AutoHideSoftInputEditView) verifyDialog.dialogView.findViewById(R.id.edit_verify_code))
                .getText().toString();
        if (!StringUtils.isVerifyCode(verifyCode)) {
            ToastUtils.show(verifyDialog.activity, R.string.error_verify_code_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        ActionRequestHelper actionHelper = new ActionRequestHelper(verifyDialog.app.getModel());
        // The callback is given this listener so it can reach verifyDialog and dismiss this same
        // dialog once the code is accepted; the tapped view is passed so it can be locked while
        // the request runs.
        actionHelper.checkVerifyCode(phoneNum, verifyCode, new VerifyCodeCallback(this, v, phoneNum));
        NBSEventTraceEngine.onClickEventExit();
    }

}
