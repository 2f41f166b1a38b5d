/*
 * Holds only an order_status_id int, which defaults to 0 until setOrder_status_id is called.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class OrderModifyMeta {
    int order_status_id;

    public int getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(int order_status_id) {
        this.order_status_id = order_status_id;
    }
}
