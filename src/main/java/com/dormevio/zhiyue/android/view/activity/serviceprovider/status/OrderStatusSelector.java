/*
 * Holds the every-status constant and the callback that receives a status and order name when the
 * order list's choice changes.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.status;

/**
 * Order status choice of the service order list. A status of -1 stands for every status.
 */
public class OrderStatusSelector {

    public static final int STATUS_ALL = -1;

    public interface OrderStatusCallback {
        void onStatusChanged(int status, String orderName);
    }
}
