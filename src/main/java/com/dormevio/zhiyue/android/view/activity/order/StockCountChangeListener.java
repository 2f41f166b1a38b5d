/*
 * Count handler made by a StockBuyClickListener. It writes each new count straight into that
 * listener's activity, so any value the count view reports is stored as it is.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

/**
 * Keeps the activity's defaultCount in step with the count view so a reopened window starts from
 * the last count.
 */
class StockCountChangeListener implements IncreaseDecreaseCountView.CountChangeHandler {
    final StockBuyClickListener parent;

    StockCountChangeListener(StockBuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(int countInt) {
        this.parent.activity.defaultCount = countInt;
    }
}
