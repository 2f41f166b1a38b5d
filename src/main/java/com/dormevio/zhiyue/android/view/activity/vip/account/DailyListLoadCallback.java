/*
 * Fills BalanceOfPromotionDailyListActivity on the first load of its daily list. When resp.alW()
 * is true, the parsed BalanceDailyMeta either switches the screen to its empty text or replaces
 * the adapter's rows.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;

import java.io.IOException;

class DailyListLoadCallback extends com.okhttplib.a.e<BalanceDailyMeta> {
    final BalanceOfPromotionDailyListActivity activity;

    DailyListLoadCallback(BalanceOfPromotionDailyListActivity balanceOfPromotionDailyListActivity) {
        this.activity = balanceOfPromotionDailyListActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        if (resp.alW()) {
            BalanceDailyMeta dailyMeta = (BalanceDailyMeta) resp.getData();
            // A null meta, a null day list and an empty day list all count as no data. In each
            // case tv_abpdl_empty is shown and the list view is hidden.
            if (dailyMeta == null || dailyMeta.getDays() == null || dailyMeta.getDays().isEmpty()) {
                this.activity.findViewById(R.id.tv_abpdl_empty).setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
            } else if (dailyMeta != null) {
                // next is stored so DailyListMoreCallback can ask for later pages. The prefix URL
                // is handed over before setData, which replaces the rows rather than appending
                // them.
                this.activity.next = dailyMeta.getNext();
                this.activity.dailyAdapter.setPrefixUrl(dailyMeta.getPrefixUrl());
                this.activity.dailyAdapter.setData(dailyMeta.getDays());
            }
        }
    }

    @Override
    public Class<BalanceDailyMeta> parserResultBean() {
        return BalanceDailyMeta.class;
    }
}
