/*
 * Handles the JS "orderDetail" command, with the order id and then the order type as arguments. It
 * opens the order screen whose intent OrderLauncher builds.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.OrderLauncher;

public class OrderDetailAction extends MenuAction {

    Activity activity;

    static int argCount6 = 2;

    public OrderDetailAction(Activity activity) {
        super("orderDetail", argCount6);
        this.activity = activity;
    }

    public String getOrderId() {
        return getArg(0);
    }

    public String getOrderType() {
        return getArg(1);
    }

    @Override
    public void execute() {
        String orderId = getOrderId();
        // Only the id must be non-blank. A missing type reaches buildPlaceIntent as "" because
        // getArg never returns null.
        if (StringUtils.isNotBlank(orderId)) {
            Intent intent = OrderLauncher.buildPlaceIntent(activity, getOrderType(),
                    orderId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
