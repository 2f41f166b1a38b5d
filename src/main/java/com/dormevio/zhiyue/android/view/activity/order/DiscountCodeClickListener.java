/*
 * Reads the discount code typed on the confirm page and starts an OrderItemLoader lookup for the
 * activity's product and count. The result goes to a DiscountCallback that carries the typed code.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscountCodeClickListener implements View.OnClickListener {
    final OrderProductPlaceConfirmActivity activity;

    DiscountCodeClickListener(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String code = ((EditText) this.activity.findViewById(R.id.text_discount_code)).getText().toString();
        // A blank code shows a prompt and sends no request.
        if (StringUtils.isBlank(code)) {
            this.activity.showMessageRes(R.string.order_need_discount_code);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A new loader is built on each tap, so each tap starts its own request, and the code is
        // captured now in case the text field changes before the reply.
        new OrderItemLoader(((ZhiyueApplication) this.activity.getApplication()).getModel()).load(this.activity.productId, code, this.activity.productCount, new DiscountCallback(this, code));
        NBSEventTraceEngine.onClickEventExit();
    }
}
