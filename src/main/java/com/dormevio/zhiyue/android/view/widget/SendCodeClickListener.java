/*
 * Handles a tap on the send-code button: it reads the phone field and rejects an invalid number
 * with a toast. It then lets canSendCode apply the resend throttle, and only after both checks
 * asks OrderItemLoader to send the typed verify code, with a SendCodeCallback bound to that
 * number.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendCodeClickListener implements View.OnClickListener {
    final PhoneVerifyDialog verifyDialog;

    SendCodeClickListener(PhoneVerifyDialog verifyDialog) {
        this.verifyDialog = verifyDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String phoneNum = ((AutoHideSoftInputEditView) verifyDialog.dialogView.findViewById(R.id.edit_phone_num))
                .getText().toString();
        if (!StringUtils.isValidPhone(phoneNum)) {
            ToastUtils.show(verifyDialog.activity, R.string.error_mobile_num_format);
            // Each early return makes its own onClickEventExit call, so every enter is matched by
            // exactly one exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // canSendCode already shows the toast and starts the remaining countdown when it refuses,
        // so this branch only returns.
        if (!verifyDialog.canSendCode(phoneNum)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        OrderItemLoader loader = new OrderItemLoader(verifyDialog.app.getModel());
        loader.sendTypedVerifyCode(phoneNum, new SendCodeCallback(this, phoneNum));
        NBSEventTraceEngine.onClickEventExit();
    }
}
