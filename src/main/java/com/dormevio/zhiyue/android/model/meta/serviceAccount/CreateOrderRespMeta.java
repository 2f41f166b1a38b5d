/*
 * Extends RespResult with a CreateOrderRespDataMeta payload. The no-argument constructor leaves
 * every field at its default, while the two-argument constructor passes code and reason on to
 * RespResult and leaves data null.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.RespResult;

public class CreateOrderRespMeta extends RespResult {
    CreateOrderRespDataMeta data;

    public CreateOrderRespMeta() {
    }

    public CreateOrderRespMeta(int code, String reason) {
        super(code, reason);
    }

    public CreateOrderRespDataMeta getData() {
        return data;
    }

    public void setData(CreateOrderRespDataMeta data) {
        this.data = data;
    }
}
