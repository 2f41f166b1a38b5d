/*
 * Applies one page of trade details to DealDetailActivity. When activity.next is "0", the response
 * is the first page: it either shows the empty state, or it replaces the adapter data and writes
 * an income and expense summary, and then tradeTypeMetas is rebuilt from the response's trade-type
 * map. Any other next value appends the rows instead. In both cases next takes the value from the
 * response; DealDetailTypeClickListener resets it to "0" to start a filter over.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.KeyValuesMeta;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DealDetailCallback extends com.okhttplib.a.e<DealDetailMeta> {
    final DealDetailActivity activity;

    DealDetailCallback(DealDetailActivity dealDetailActivity) {
        this.activity = dealDetailActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        // fY() runs before the alW() check, so it happens for every response, failed ones
        // included.
        this.activity.refreshLayout.fY();
        if (resp.alW()) {
            DealDetailMeta dealDetailMeta = (DealDetailMeta) resp.getData();
            if (dealDetailMeta != null) {
                List<DealDetailItemMeta> list = dealDetailMeta.getTradeDetail();
                // "0" marks the first page
                if (TextUtils.equals("0", this.activity.next)) {
                    // A first page with a null or empty list hides both the list and the summary
                    // and shows tv_add_empty. The trade types below are still processed.
                    if (list == null || list.isEmpty()) {
                        this.activity.findViewById(R.id.tv_add_empty).setVisibility(View.VISIBLE);
                        this.activity.refreshLayout.setVisibility(View.GONE);
                        this.activity.summaryText.setVisibility(View.GONE);
                    } else {
                        // Trade types from this response label these rows.
                        this.activity.mMap = dealDetailMeta.getTradeType();
                        if (this.activity.mMap != null) {
                            this.activity.detailAdapter.setTradeTypes(this.activity.mMap);
                        }
                        this.activity.detailAdapter.setData(list);
                        StringBuilder statement = new StringBuilder();
                        statement.append("收入：");
                        // Income and pay arrive as strings and go through Double.parseDouble and
                        // StringUtils.formatDecimal. For example, income "12.5" and pay "3" give
                        // 收入：, the formatted 12.5, 元，支出：, the formatted 3, then 元.
                        statement.append(StringUtils.formatDecimal(Double.parseDouble(dealDetailMeta.getIncome()))).append("元，支出：").append(StringUtils.formatDecimal(Double.parseDouble(dealDetailMeta.getPay()))).append("元");
                        this.activity.summaryText.setText(statement.toString());
                        this.activity.summaryText.setVisibility(View.VISIBLE);
                        // The list and summary are made visible and the empty text hidden, because
                        // an earlier first page, for instance under another trade type, may have
                        // left the empty state showing.
                        this.activity.refreshLayout.setVisibility(View.VISIBLE);
                        this.activity.summaryText.setVisibility(View.VISIBLE);
                        this.activity.findViewById(R.id.tv_add_empty).setVisibility(View.GONE);
                    }
                    this.activity.mMap = dealDetailMeta.getTradeType();
                    // With no trade types, the old tradeTypeMetas entries are cleared so none from
                    // a previous response remain.
                    if (this.activity.mMap == null || this.activity.mMap.isEmpty()) {
                        if (this.activity.tradeTypeMetas != null) {
                            this.activity.tradeTypeMetas.clear();
                        }
                    } else {
                        Set entries = this.activity.mMap.entrySet();
                        if (this.activity.tradeTypeMetas == null) {
                            this.activity.tradeTypeMetas = new HashMap(entries.size());
                        } else {
                            this.activity.tradeTypeMetas.clear();
                        }
                        // Entries are numbered from 0 in mMap's iteration order and stored under
                        // the string form of that number. DealDetailTypeClickListener reads them
                        // back with String.valueOf of a view's Integer tag, so the cell tags must
                        // follow the same numbering. Two trade types become keys "0" and "1".
                        int i = 0;
                        for (Map.Entry tradeMeta : (Set<Map.Entry>) entries) {
                            this.activity.tradeTypeMetas.put(String.valueOf(i), new KeyValuesMeta((String) tradeMeta.getKey(), (String) tradeMeta.getValue()));
                            i++;
                        }
                    }
                    // Storing the response's next here means the following response for this
                    // filter no longer sees "0" and takes the append path below.
                    this.activity.next = dealDetailMeta.getNext();
                    return;
                }
                // Later pages leave the summary, the empty text and the trade types as they are
                // and only add rows.
                this.activity.next = dealDetailMeta.getNext();
                this.activity.detailAdapter.appendData(list);
            }
        }
    }

    @Override
    public Class<DealDetailMeta> parserResultBean() {
        return DealDetailMeta.class;
    }
}
