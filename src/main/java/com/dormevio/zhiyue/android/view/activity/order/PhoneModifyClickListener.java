/*
 * Handles the modify button shown once a phone is bound. It records action "5" in the shared
 * statistics object and logs an event from the statistics fields. It then opens the verify dialog
 * with no number filled in.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneModifyClickListener implements View.OnClickListener {
    final OrderDataSource owner;

    PhoneModifyClickListener(OrderDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //点击下单页面 "修改电话"
        ZhiyueApplication.sharedApp
                .getDataStatistic().actionId = "5";
        // actionId is written just before logAction reads it back, so these two steps must stay in
        // this order.
        EventTracker.logAction(
                "1", ZhiyueApplication.sharedApp
                        .getDataStatistic().serialNum, ZhiyueApplication.sharedApp
                        .getDataStatistic().entranceId,
                ZhiyueApplication.sharedApp.getDataStatistic().goodId,
                ZhiyueApplication.sharedApp.getDataStatistic().actionId);
        // An empty string makes showPhoneVerify pass false as its second argument, so the old
        // number is not handed to the dialog.
        owner.showPhoneVerify("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
