/*
 * Extends RespResult with a single OrderDetailDataMeta payload in data, which stays null until
 * setData assigns it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.RespResult;

public class OrderDetailMeta extends RespResult {
    OrderDetailDataMeta data;

    public OrderDetailDataMeta getData() {
        return data;
    }

    public void setData(OrderDetailDataMeta data) {
        this.data = data;
    }
}
