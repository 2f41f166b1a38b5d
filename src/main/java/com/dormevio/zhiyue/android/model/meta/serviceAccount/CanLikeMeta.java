/*
 * Extends RespResult with a CanLikeDataMeta payload in data, which stays null until setData
 * supplies one.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.RespResult;

public class CanLikeMeta extends RespResult {
    CanLikeDataMeta data;

    public CanLikeDataMeta getData() {
        return data;
    }

    public void setData(CanLikeDataMeta data) {
        this.data = data;
    }
}
