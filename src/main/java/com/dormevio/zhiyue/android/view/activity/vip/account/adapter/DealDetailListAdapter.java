/*
 * Shows trade-detail rows in a RecyclerView. tradeTypes maps raw trade names to the labels shown.
 * appendData adds each further page after the rows already present. Each row shows the label, the
 * formatted trade date and the amount followed by 元.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交易明细列表
 */
public class DealDetailListAdapter extends cn.bingoogolapple.a.a.m<DealDetailItemMeta> {

    Map<String, String> tradeTypes;

    public DealDetailListAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    public void setTradeTypes(Map<String, String> tradeTypes) {
        this.tradeTypes = tradeTypes;
    }

    /**
     * Copies the current rows plus the new page into a fresh list and hands it to setData. A null
     * or empty page leaves the data untouched.
     */
    public void appendData(List<DealDetailItemMeta> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<DealDetailItemMeta> data = new ArrayList<DealDetailItemMeta>();
        if (getData() != null) {
            data.addAll(getData());
        }
        data.addAll(list);
        setData(data);
    }

    @Override
    protected cn.bingoogolapple.a.a.n d(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p helper, int position, DealDetailItemMeta item) {
        String name = item.getTradeName();
        // Names missing from tradeTypes, or every name while the map is unset, are shown
        // unchanged. With a map from "x" to "y", a row named "x" reads "y".
        if (tradeTypes != null && name != null && tradeTypes.containsKey(name)) {
            name = tradeTypes.get(name);
        }
        helper.bp(R.id.tv_idd_type).setText(name);
        helper.bp(R.id.tv_idd_time).setText(DateUtils.formatDateTime(item.getTradeDate()));
        // The amount string is shown as received with 元 appended, so "12.50" appears as 12.50元.
        helper.bp(R.id.tv_idd_count).setText(item.getAmount() + "元");
    }
}
