/*
 * Handles the shop entry on the product info screen by first recording a page event from the
 * shared statistics. If the screen was opened from a shop, it closes the screen. Otherwise it
 * opens the shop preview and records a SHOP action.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopEnterClickListener implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    ShopEnterClickListener(OrderProductDetailInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // actionId is set on the shared statistics object before trackPage, which passes the value
        // read back from that object.
        ZhiyueApplication.sharedApp.getDataStatistic().actionId = "19";
        EventTracker.trackPage("1", ZhiyueApplication.sharedApp.getDataStatistic().serialNum, ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
                ZhiyueApplication.sharedApp.getDataStatistic().goodId, ZhiyueApplication.sharedApp.getDataStatistic().actionId);
        // When the screen came from a shop it is simply closed, so no new preview opens and no
        // SHOP action is recorded.
        if (activity.fromShop) {
            activity.finish();
        } else {
            OrderLauncher.openOrderPreview(activity.getActivity(), activity.itemMeta);
            // This branch requires both product and itemMeta to be loaded.
            EventTracker.track(ActionRecords.create(activity.product.getId(), activity.itemMeta.getItemId(), 0,
                    ActionRecords.ActionKind.SHOP));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
