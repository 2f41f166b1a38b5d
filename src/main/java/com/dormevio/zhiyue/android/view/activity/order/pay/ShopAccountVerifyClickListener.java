/*
 * Save button handler on the verify phone screen. It reads the entered code and rejects a badly
 * formatted one locally with an error. Otherwise it disables the save button and asks the server,
 * through ActionRequestHelper, to check the code against the phone captured at construction.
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
class ShopAccountVerifyClickListener implements View.OnClickListener {
    final ShopAccountVerifyPhoneActivity activity;
    final String phone;

    ShopAccountVerifyClickListener(ShopAccountVerifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String code = ((AutoHideSoftInputEditView) activity.findViewById(R.id.edit_verify_code_info)).getText()
                .toString();
        // The trace exit must also be called on this early return, so it stays paired with the
        // enter call above.
        if (!StringUtils.isVerifyCode(code)) {
            activity.showErrorRes(R.string.error_verify_code_format);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Disabled to block repeated submits while the check is pending; ShopAccountVerifyCallback
        // re-enables it only on failure, since success finishes the activity.
        activity.findViewById(R.id.btn_save).setClickable(false);

        // The server checks the entered code
        ActionRequestHelper helper = new ActionRequestHelper(
                ((ZhiyueApplication) activity.getApplication()).getModel());
        helper.checkVerifyCode(phone, code, new ShopAccountVerifyCallback(this, code));
        NBSEventTraceEngine.onClickEventExit();
    }
}
