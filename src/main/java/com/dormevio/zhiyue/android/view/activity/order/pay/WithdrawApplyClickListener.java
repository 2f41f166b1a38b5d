/*
 * Checks that a password was entered, then submits a withdraw application for the activity's
 * itemId and amount. The request goes through an OrderItemLoader built on the application's model,
 * and WithdrawApplyCallback handles the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WithdrawApplyClickListener implements View.OnClickListener {
    WithdrawApplyClickListener(ShopAccountWithdrawApplyActivity activity) {
        this.activity = activity;
    }

    final ShopAccountWithdrawApplyActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String pwd = ((AutoHideSoftInputEditView) activity.findViewById(R.id.password)).getText().toString();
        // A blank password only shows pay_need_password; nothing is sent and the button stays
        // enabled.
        if (StringUtils.isBlank(pwd)) {
            activity.showNotice(R.string.pay_need_password);
        } else {
            activity.findViewById(R.id.error_msg).setVisibility(View.INVISIBLE);
            // btn_check stays disabled until WithdrawApplyCallback re-enables it, which blocks a
            // second submit while the request is pending; error_msg was hidden first so an old
            // code "5" message does not linger.
            activity.findViewById(R.id.btn_check).setEnabled(false);
            OrderItemLoader loader = new OrderItemLoader(
                    ((ZhiyueApplication) activity.getApplication()).getModel());
            loader.applyWithdraw("", activity.itemId, activity.amount, pwd, new WithdrawApplyCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
