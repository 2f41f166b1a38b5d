/*
 * Handles a tap on a group product notice. It sets the statistics center to the system user center
 * and opens the product detail screen for the message's item id with both flags false. It then
 * records a message-notice event of product kind for that same item id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener implements View.OnClickListener {

    final MessageCenterAdapter.GroupProductHolder holder;
    final Message message;

    ProductDetailClickListener(MessageCenterAdapter.GroupProductHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DataStatistic mDataStatistic = ZhiyueApplication.instance.getDataStatistic();
        ZhiyueApplication.instance.getDataStatistic().getClass();
        // The center is set before the detail screen is started, so it is already in place when
        // that screen opens.
        mDataStatistic.setCurrentCenter("user_center_system", null);
        OrderProductDetailInfoActivity.start(holder.adapter.activity, message.getItemId(), false, false);
        // Tracking runs after start() returns, and it uses the same item id that was passed to the
        // detail screen, so the event and the navigation refer to one product.
        EventTracker.track(ActionRecords.create(ActionRecords.EventType.MESSAGE_NOTICE, message.getItemId(),
                ActionRecords.ActionKind.PRODUCT));
        NBSEventTraceEngine.onClickEventExit();
    }
}
