/*
 * Wraps a single PayInfo object with a getter and setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class PayInfoData {
    PayInfo payInfo;

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
