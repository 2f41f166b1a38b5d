/*
 * Extends RespResult with a list of OrderDetailDataMeta entries and the PageInfo that goes with
 * that list.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.PageInfo;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.RespResult;

import java.util.List;

public class OrderDetailMetas extends RespResult {
    List<OrderDetailDataMeta> data;
    PageInfo page;

    public PageInfo getPage() {
        return page;
    }

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public List<OrderDetailDataMeta> getData() {
        return data;
    }

    public void setData(List<OrderDetailDataMeta> data) {
        this.data = data;
    }

    /**
     * Counts the entries in data and returns 0 instead of throwing when data is null, so a null
     * list and an empty list both give 0.
     */
    public int size() {
        return data != null ? data.size() : 0;
    }
}
