/*
 * Click handler on the shop account settings screen that opens the withdrawal apply screen for a
 * result. It passes the item id and the available amount from accountInfo, which must be loaded
 * before the click.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountWithdrawClickListener implements View.OnClickListener {
    final ShopAccountSettingActivity activity;

    ShopAccountWithdrawClickListener(ShopAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ShopAccountWithdrawApplyActivity.startForResult(activity.getActivity(), activity.itemId, activity.accountInfo.getAmount(),
                5);
        NBSEventTraceEngine.onClickEventExit();
    }
}
