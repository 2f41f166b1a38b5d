/*
 * Buy-confirm callback made by a StockBuyClickListener. onLoginRequired stores the count view it
 * is given on the parent's activity, replacing any view stored before, and does nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;
import com.dormevio.zhiyue.android.view.widget.ProductPlaceWindow;

/**
 * Passes the count view built by the place window back to the activity so it can read the count
 * later.
 */
class StockCountViewListener implements ProductPlaceWindow.BuyConfirmCallback {
    final StockBuyClickListener parent;

    StockCountViewListener(StockBuyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginRequired(IncreaseDecreaseCountView countView) {
        this.parent.activity.countView = countView;
    }
}
