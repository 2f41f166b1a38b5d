/*
 * Validates the change-phone form on click and sends the request. It removes spaces from the new
 * number and checks both the number and the verify code, showing a format-error toast on the first
 * field that fails. If both pass, it disables the verify button and calls accountApi.changePhone,
 * passing a ChangePhoneResultCallback that carries the cleaned number.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyPhoneClickListener implements View.OnClickListener {
    final VipChangeBindPhoneActivity activity;

    VerifyPhoneClickListener(final VipChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Spaces are removed before validating, so a number typed with spaces is accepted and sent
        // without them.
        String phone = ViewUtils.removeSpaces(((AutoHideSoftInputEditView) activity.findViewById(R.id.phone_num_new)).getText().toString());
        if (!StringUtils.isValidPhone(phone)) {
            activity.showToastRes(R.string.error_mobile_num_format);
            // Each early return closes the trace itself, keeping enter and exit paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String verifyCode = ((AutoHideSoftInputEditView) activity.findViewById(R.id.input_verify_code)).getText().toString();
        if (!StringUtils.isVerifyCode(verifyCode)) {
            activity.showToastRes(R.string.error_verify_code_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ((Button) activity.findViewById(R.id.btn_phone_verify)).setClickable(false);
        // The app's navigation flags are passed through as they are.
        activity.accountApi.changePhone(phone, verifyCode, activity.app.isHnavEnabled(), activity.app.isNaviStyleOne(), new ChangePhoneResultCallback(this, phone));
        NBSEventTraceEngine.onClickEventExit();
    }
}
