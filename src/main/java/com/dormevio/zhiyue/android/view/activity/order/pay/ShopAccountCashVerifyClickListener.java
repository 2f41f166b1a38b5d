/*
 * Save button handler on the cash verify phone screen. It reads the entered code and rejects it
 * locally if it fails the verify code format check. Otherwise it disables the save button and
 * sends the phone and code to the server through ActionRequestHelper. The callback receives the
 * code so it can reuse it for the withdrawal request.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountCashVerifyClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneCashActivity activity;
    final String phone;

    ShopAccountCashVerifyClickListener(ShopAccountVerifyPhoneCashActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String code = ((AutoHideSoftInputEditView) activity.findViewById(R.id.edit_verify_code_info)).getText()
                .toString();
        // On a format error, the trace exit is called before returning so the enter and exit calls
        // stay balanced, and no request is made.
        if (!StringUtils.isVerifyCode(code)) {
            activity.showErrorRes(R.string.error_verify_code_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Disabling the button blocks duplicate submissions; the verify callback or the bind
        // callback turns it back on.
        activity.findViewById(R.id.btn_save).setClickable(false);

        // The server checks the entered code
        ActionRequestHelper helper = new ActionRequestHelper(
                ((ZhiyueApplication) activity.getApplication()).getModel());
        helper.checkVerifyCode(phone, code, new ShopAccountCashVerifyCallback(this, code));
        NBSEventTraceEngine.onClickEventExit();
    }
}
