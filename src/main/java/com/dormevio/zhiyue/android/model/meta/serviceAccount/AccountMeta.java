/*
 * Extends RespResult with one AccountDataMeta payload in data, which stays null until setData is
 * called.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.RespResult;

public class AccountMeta extends RespResult {
    AccountDataMeta data;

    public AccountDataMeta getData() {
        return data;
    }

    public void setData(AccountDataMeta data) {
        this.data = data;
    }
}
