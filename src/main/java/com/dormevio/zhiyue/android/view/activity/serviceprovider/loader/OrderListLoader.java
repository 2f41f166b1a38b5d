/*
 * Wraps a callback and turns every load into a status change to STATUS_ALL with the given order
 * name. Neither the refresh flag nor the activity is read here, so every call reaches the callback
 * the same way.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.loader;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.status.OrderStatusSelector;

/**
 * Starts loading the service order list for a status. The callback resets the list for that
 * status and starts the refresh that loads it.
 */
public class OrderListLoader {

    final Activity activity;
    final OrderStatusSelector.OrderStatusCallback callback;

    public OrderListLoader(Activity activity, OrderStatusSelector.OrderStatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * A null order name selects every status.
     */
    public void load(boolean refresh, String orderName) {
        callback.onStatusChanged(OrderStatusSelector.STATUS_ALL, orderName);
    }
}
