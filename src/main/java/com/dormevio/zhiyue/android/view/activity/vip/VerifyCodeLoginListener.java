/*
 * Runs the verify-code login step for VipStepsActivity. A click reads the phone number and code
 * from the activity's views and rejects malformed input with an error message. Valid input is
 * stored in the activity's verifyParams and sent through loginByVerifyCode, with this object as
 * the callback. onBegin shows the header progress and handle hides it again. On success handle
 * refreshes app data, sets stepStatus to "editdetail" and calls nextStep. The current step button,
 * stepButtonIds[stepIndex], is made unclickable while the request runs.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 验证码登录按钮点击事件，登录成功后进入设置密码
@NBSInstrumented
class VerifyCodeLoginListener implements View.OnClickListener, AsyncQueryTask.QueryCallback {
    final VipStepsActivity activity;

    VerifyCodeLoginListener(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Spaces are stripped before validation, so a number typed as "138 0000 0000" is checked
        // and sent as "13800000000".
        String phoneNum = ViewUtils.removeSpaces(((AutoHideSoftInputEditView) activity
                .findViewById(R.id.phone_num_new)).getText().toString());
        // Every early return calls onClickEventExit first, so each onClickEventEnter is always
        // paired with an exit.
        if (!StringUtils.isMobileNumber(phoneNum)) {
            activity.showErrorRes(R.string.error_mobile_num_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String verifyCode = ((AutoHideSoftInputEditView) activity
                .findViewById(R.id.input_verify_code)).getText().toString();
        if (!StringUtils.isVerifyCode(verifyCode)) {
            activity.showErrorRes(R.string.error_verify_code_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ((Button) activity.findViewById(activity.stepButtonIds[activity.stepIndex])).setClickable(false);
        activity.verifyParams.put("PHONE_NUM", phoneNum);
        activity.verifyParams.put("VERIFY_CODE", verifyCode);
        activity.accountApi.loginByVerifyCode(phoneNum, verifyCode, activity.app.isHnavEnabled(),
                activity.app.isNaviStyleOne(), this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception exception, Object response, int what) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        AppStartup result = (AppStartup) response;
        // An exception, a null response or a non-zero result all count as failure. The server
        // message is shown when it is non-blank, otherwise the generic unknown-error string.
        if (exception != null || result == null || result.getResult() != 0) {
            String msg = result != null && StringUtils.isNotBlank(result.getMessage()) ? result
                    .getMessage() : activity.getString(R.string.error_unknown);
            ((Button) activity.findViewById(activity.stepButtonIds[activity.stepIndex])).setClickable(true);
            activity.showNotice(msg);
        } else {
            activity.app.refreshData();
            // The status is updated before nextStep is called, so anything reading stepStatus
            // during the step change already sees "editdetail".
            activity.stepStatus = "editdetail";
            activity.nextStep();
        }
    }
}
