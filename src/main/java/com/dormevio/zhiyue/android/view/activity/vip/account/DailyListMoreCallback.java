/*
 * Handles one load-more page of the daily list. It ends the refresh layout's load-more state and,
 * when the page has days, appends them and advances next.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;

import java.io.IOException;

class DailyListMoreCallback extends com.okhttplib.a.e<BalanceDailyMeta> {
    final BalanceOfPromotionDailyListActivity activity;

    DailyListMoreCallback(BalanceOfPromotionDailyListActivity balanceOfPromotionDailyListActivity) {
        this.activity = balanceOfPromotionDailyListActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        // This runs before the alW() check, so the load-more state ends even for responses that
        // fail it.
        this.activity.refreshLayout.endLoadMore();
        if (resp.alW()) {
            BalanceDailyMeta dailyMeta = (BalanceDailyMeta) resp.getData();
            // An empty or missing page appends nothing and leaves next unchanged, so the same page
            // is requested again next time.
            if (dailyMeta != null && dailyMeta.getDays() != null && !dailyMeta.getDays().isEmpty()) {
                this.activity.next = dailyMeta.getNext();
                this.activity.dailyAdapter.appendData(dailyMeta.getDays());
            }
        }
    }

    @Override
    public Class<BalanceDailyMeta> parserResultBean() {
        return BalanceDailyMeta.class;
    }
}
