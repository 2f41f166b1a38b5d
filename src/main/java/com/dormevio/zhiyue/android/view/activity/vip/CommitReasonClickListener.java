/*
 * Submits the order close request from the reason dialog. It reads the checked reason and the
 * trimmed message into OrderCloseDialog, shows a loading dialog, and asks OrderItemLoader to close
 * the order with a CloseOrderCallback that later dismisses that loading dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommitReasonClickListener implements View.OnClickListener {
    final CloseReasonsCallback reasonsCallback;
    final EditText reasonText;

    CommitReasonClickListener(CloseReasonsCallback closeReasonsCallback, EditText editText) {
        this.reasonsCallback = closeReasonsCallback;
        this.reasonText = editText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int i = 0;
        // Every radio button is scanned and the checked one's text becomes the reason.
        // CloseReasonsCallback pre-checks the first reason, so one is normally found.
        while (i < this.reasonsCallback.orderCloseDialog.reasonGroup.getChildCount()) {
            RadioButton rb = (RadioButton) this.reasonsCallback.orderCloseDialog.reasonGroup.getChildAt(i);
            if (rb.isChecked()) {
                this.reasonsCallback.orderCloseDialog.reason = rb.getText().toString();
            }
            i++;
        }
        this.reasonsCallback.orderCloseDialog.message = this.reasonText.getText().toString().trim();
        // The loading dialog must exist before closeOrder runs, because the callback dismisses it
        // whatever the result.
        this.reasonsCallback.orderCloseDialog.showProgressDialog(R.string.order_dealing_refund_text);
        new OrderItemLoader(((ZhiyueApplication) this.reasonsCallback.orderCloseDialog.activity.getApplication()).getModel()).closeOrder(this.reasonsCallback.orderCloseDialog.order.getOrderId(), this.reasonsCallback.orderCloseDialog.reason, this.reasonsCallback.orderCloseDialog.message, this.reasonsCallback.orderCloseDialog.new CloseOrderCallback(R.string.order_cancel_success_text));
        NBSEventTraceEngine.onClickEventExit();
    }
}
