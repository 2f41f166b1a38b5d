/*
 * Click handler on the shop account settings screen that opens the payment record list for the
 * activity's item id, read at click time; the settings screen stays open.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountPayRecordClickListener implements View.OnClickListener {
    final ShopAccountSettingActivity activity;

    ShopAccountPayRecordClickListener(ShopAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopAccountPayRecordListActivity.start(activity.getActivity(), activity.itemId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
