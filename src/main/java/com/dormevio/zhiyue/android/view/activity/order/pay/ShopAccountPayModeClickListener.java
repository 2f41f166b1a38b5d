/*
 * Click handler on the shop account settings screen that opens the pay mode screen with the item
 * id, the current online and cash pay flags, and whether a payout account is already set.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountPayModeClickListener implements View.OnClickListener {
    final ShopAccountSettingActivity activity;

    ShopAccountPayModeClickListener(ShopAccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The account counts as set when accountInfo's account is not blank, so accountInfo must
        // be non-null by the time of the click.
        ShopAccountPayModeActivity.start(activity.getActivity(),
                activity.itemId, activity.onlinePayEnabled, activity.cashPayEnabled
                , StringUtils.isNotBlank(activity.accountInfo.getAccount()), 4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
