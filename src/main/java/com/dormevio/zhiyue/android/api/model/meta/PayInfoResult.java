/*
 * Serializable reply pairing an int result with a PayInfoData payload; neither accessor checks the
 * other, so data may be null whatever result holds.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class PayInfoResult implements Serializable {

    int result;
    PayInfoData data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public PayInfoData getData() {
        return data;
    }

    public void setData(PayInfoData data) {
        this.data = data;
    }
}
