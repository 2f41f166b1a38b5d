/*
 * Maps an order status to its badge type by adding 1000, so status 3 becomes 1003 and the
 * all-orders status -99 becomes 901.
 */
package com.dormevio.zhiyue.android.view.badge;

/**
 * Badge types of the order counts. The counts come keyed by order status (-99 for all orders);
 * each status gets its own type, kept apart from the column badge types by an offset.
 */
public class BadgeTypes {

    static final int ORDER_STATUS_BASE = 1000;

    public static int fromColumnType(int columnType) {
        return ORDER_STATUS_BASE + columnType;
    }
}
