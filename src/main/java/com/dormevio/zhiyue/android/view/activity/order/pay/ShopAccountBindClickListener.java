/*
 * Click handler on the shop account settings screen that sends the user to bind a phone number
 * when the user has none, or else to the bank card binding screen prefilled from the activity's
 * current account info. The user is captured at construction, while itemId and accountInfo are
 * read from the activity on each click, so accountInfo must be loaded before a click.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopAccountBindClickListener implements View.OnClickListener {
    final ShopAccountSettingActivity activity;
    final User user;

    ShopAccountBindClickListener(ShopAccountSettingActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A phone number must be bound before the bank card can be edited
        if(StringUtils.isBlank(user.getPhone())) {
            VipBindPhoneActivity.startForResult(activity.getActivity(),
                    2, "", "account");
        } else {
            // The card screen receives the bound phone plus the account number, bank name, holder
            // name and cert id taken from accountInfo, with an empty string in the slot before the
            // cert id.
            ShopAccountCardBindActivity.start(activity.getActivity(), activity.itemId, user.getPhone(),
                    activity.accountInfo.getAccount(), activity.accountInfo.getBankName(), activity.accountInfo.getName(),
                    "", activity.accountInfo.getCertId(), 1);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
