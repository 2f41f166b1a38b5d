/*
 * Holds one order_id string, which stays null until setOrder_id assigns it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class CreateOrderRespDataMeta {
    String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
