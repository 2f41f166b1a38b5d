/*
 * Listener for a successful order close. It sets the detail activity's result to OK with the
 * activity's result intent, then reloads the order.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.OrderCloseDialog;

class VipConfirmCallback implements OrderCloseDialog.OnCloseSuccessListener {
    final VipConfirmClickListener clickListener;

    VipConfirmCallback(VipConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCloseSuccess() {
        Intent intent = this.clickListener.activity.buildResultIntent();
        // The result is set before the reload, so the OK result is in place whatever the reload
        // does.
        this.clickListener.activity.setResult(Activity.RESULT_OK, intent);
        this.clickListener.activity.reloadOrder();
    }
}
