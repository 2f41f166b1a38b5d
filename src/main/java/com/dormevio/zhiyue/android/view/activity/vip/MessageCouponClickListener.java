/*
 * Click handler bound to one message row; it opens the coupon customer list for the coupon
 * attached to that message, launched from the activity of the adapter behind the row's holder.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageCouponClickListener implements View.OnClickListener {
    final MessageCenterAdapter.SystemMessageHolder holder;
    final Message message;

    MessageCouponClickListener(MessageCenterAdapter.SystemMessageHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The coupon id is read at click time, so the message must carry a coupon whenever this
        // listener is set on a view.
        CouponCustomerListActivity.launch(holder.adapter.activity,
                message.getCoupon().getId());
        NBSEventTraceEngine.onClickEventExit();
    }

}
