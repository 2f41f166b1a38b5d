/*
 * Handles the submit button on the customer appeal screen. It trims the typed reason and, if the
 * reason is not blank, sends it with the order's id through OrderItemLoader; the activity's
 * AppealCallback receives the reply. A blank reason only shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppealSubmitClickListener implements View.OnClickListener {
    final OrderCustomerAppealActivity activity;
    final EditText input;

    AppealSubmitClickListener(OrderCustomerAppealActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Trimming first means input made only of spaces counts as blank and never reaches the
        // loader.
        String reason = this.input.getText().toString().trim();
        if (StringUtils.isNotBlank(reason)) {
            // The loader is built from the application's model, so getApplication() must return a
            // ZhiyueApplication or the cast throws ClassCastException.
            new OrderItemLoader(((ZhiyueApplication) this.activity.getApplication()).getModel()).submitCustomerAppeal(this.activity.orderMeta.getOrderId(), reason, this.activity.new AppealCallback());
        } else {
            ToastUtils.show(this.activity, R.string.order_customer_appeal_blank);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
