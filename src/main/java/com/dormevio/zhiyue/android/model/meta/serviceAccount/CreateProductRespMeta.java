/*
 * Extends RespResult with a CreateProductRespDataMeta payload. The no-argument constructor leaves
 * every field at its default, while the two-argument constructor passes code and reason to
 * RespResult and leaves data null.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.RespResult;

public class CreateProductRespMeta extends RespResult {
    CreateProductRespDataMeta data;

    public CreateProductRespMeta() {
    }

    public CreateProductRespMeta(int code, String reason) {
        super(code, reason);
    }

    public CreateProductRespDataMeta getData() {
        return data;
    }

    public void setData(CreateProductRespDataMeta data) {
        this.data = data;
    }
}
