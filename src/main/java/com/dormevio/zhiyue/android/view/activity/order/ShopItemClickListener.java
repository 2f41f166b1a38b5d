/*
 * Opens the order preview for a shop row and then records the row's stat intent. ShopViewHolder
 * creates one per bind and attaches it to both the icon area and the info area.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopItemClickListener implements View.OnClickListener {
    final ShopViewHolder holder;
    final Fragment fragment;
    final OrderItemMeta meta;
    final Activity activity;
    final ActionRecords.ArticleIntent statInfo;

    ShopItemClickListener(ShopViewHolder holder, Fragment fragment,
            OrderItemMeta meta, Activity activity,ActionRecords.ArticleIntent statInfo) {
        this.holder = holder;
        this.fragment = fragment;
        this.meta = meta;
        this.activity = activity;
        this.statInfo=statInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With a non-null fragment the preview is launched through the fragment; otherwise it is
        // launched from the activity.
        if (fragment != null) {
            OrderLauncher.openOrderPreviewForFragment(fragment, meta);
        } else {
            OrderLauncher.openOrderPreview(activity, meta);
        }
        // Tracking runs after the launch call on both paths, using the record that
        // OrderItemAdapter builds per row in getView.
        EventTracker.track(statInfo);
        NBSEventTraceEngine.onClickEventExit();
    }
}
