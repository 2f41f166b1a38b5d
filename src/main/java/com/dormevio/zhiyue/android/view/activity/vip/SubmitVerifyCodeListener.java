/*
 * Validates the phone number and verification code, then submits both in a register request whose
 * reply RegisterCallback handles. The step button is disabled only after both checks pass, and
 * both early returns close the click trace.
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

// 提交验证码按钮点击事件
@NBSInstrumented
class SubmitVerifyCodeListener implements View.OnClickListener {
    final VipStepsActivity activity;

    SubmitVerifyCodeListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String phoneNum = ((AutoHideSoftInputEditView) activity
                .findViewById(R.id.phone_num_new)).getText().toString();
        // Spaces are removed so formatted input passes the check and the same value is sent and
        // later stored by RegisterCallback.
        phoneNum = ViewUtils.removeSpaces(phoneNum);
        if (!StringUtils.isMobileNumber(phoneNum)) {
            activity.showErrorRes(R.string.error_mobile_num_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        String verifyCode = ((AutoHideSoftInputEditView) activity.findViewById(R.id.input_verify_code))
                .getText().toString();
        if (!StringUtils.isVerifyCode(verifyCode)) {
            activity.showErrorRes(R.string.error_verify_code_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        ((Button) activity.findViewById(activity.stepButtonIds[activity.stepIndex]))
                .setClickable(false);
        // Saved before the request, so later steps have the code; RegisterCallback records the
        // phone number only on success.
        activity.verifyParams.put("VERIFY_CODE", verifyCode);
        // Navigation settings from the app are sent with the request; RegisterCallback re-enables
        // the button when the reply arrives.
        activity.accountApi.register(phoneNum, verifyCode, activity.app.isHnavEnabled(),
                activity.app.isNaviStyleOne(), new RegisterCallback(this, phoneNum));
        NBSEventTraceEngine.onClickEventExit();
    }
}
