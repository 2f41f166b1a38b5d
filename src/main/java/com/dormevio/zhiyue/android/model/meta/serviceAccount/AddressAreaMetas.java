/*
 * Pairs an int code with an AddressAreaDataMeta payload. It declares its own code field instead of
 * extending RespResult, and it has no reason field.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

public class AddressAreaMetas {
    int code;
    AddressAreaDataMeta data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AddressAreaDataMeta getData() {
        return data;
    }

    public void setData(AddressAreaDataMeta data) {
        this.data = data;
    }
}
