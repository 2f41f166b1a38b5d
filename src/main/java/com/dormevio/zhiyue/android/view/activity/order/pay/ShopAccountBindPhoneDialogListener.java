/*
 * Dialog button handler for online payment when the user has no bound phone: a click opens the
 * phone binding screen for a result.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ShopAccountBindPhoneDialogListener implements
        CommonDialogs.ViewClickListener {

    final ShopAccountOnlineSwitchClickListener clickListener;

    ShopAccountBindPhoneDialogListener(
            ShopAccountOnlineSwitchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The pay-mode screen is reached through the switch listener's activity field, and the
        // values 100, "" and "account" are passed as they stand.
        VipBindPhoneActivity.startForResult(clickListener.activity.getActivity(), 100, "", "account");
    }

}
