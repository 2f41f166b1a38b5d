/*
 * Shows the order_shop_preview_notice toast, and opens nothing, when a shop row awaiting
 * confirmation is tapped. ShopViewHolder attaches it to the icon and info areas for rows with
 * status 11 in wait-confirm mode.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopPreviewClickListener implements View.OnClickListener {
    final ShopViewHolder holder;
    final Activity activity;

    ShopPreviewClickListener(ShopViewHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the notice is shown; holder is stored but not read here.
        ToastUtils.show(activity, R.string.order_shop_preview_notice);
        NBSEventTraceEngine.onClickEventExit();
    }
}
