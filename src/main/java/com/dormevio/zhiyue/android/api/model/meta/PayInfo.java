/*
 * Serializable pair of an order id string and an int type, with plain accessors; unset, type reads
 * 0 and orderId reads null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class PayInfo implements Serializable {

    String orderId;
    int type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
