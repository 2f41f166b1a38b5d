/*
 * Handles the buy tap on the product page. Group or rush products are tracked first. If stock
 * remains, the listener builds a ProductPlaceWindow and stores it on the activity as
 * confirmDialog, binds its buy button and shows it. With no stock, it shows one of two messages
 * depending on whether unpaid group amounts exist.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.Gravity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.widget.ProductPlaceWindow;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StockBuyClickListener implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    StockBuyClickListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Tracking with action "3" happens only for group or rush products, and it happens before
        // the stock check, so a tap with no stock is still tracked.
        if (this.activity.product.getProductTypeGroup() || this.activity.product.getProductTypeRush()) {
            ZhiyueApplication.application.getDataStatistic().actionId = "3";
            EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
        }
        if (this.activity.product.getStock() > 0) {
            // The window is kept in the activity's confirmDialog field and is given the activity's
            // product, itemMeta, image loader and default count, so later code can reach it
            // through the activity.
            this.activity.confirmDialog = new ProductPlaceWindow(this.activity.getActivity(), this.activity.product, this.activity.itemMeta, 10, 0, this.activity.imageLoader, this.activity.defaultCount, new StockCountChangeListener(this));
            // Binding happens before showAtLocation, so the buy button is wired by the time the
            // window appears.
            this.activity.confirmDialog.bindBuyButton(new StockCountViewListener(this));
            // Bottom and horizontal centre anchor the window to the bottom of the container.
            this.activity.confirmDialog.showAtLocation((View) this.activity.findViewById(R.id.fl_pdi_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (this.activity.product.getGroupUnpayAmount() > 0) {
            this.activity.showMessageRes(R.string.product_stock_not_enough_but_unpay);
        } else {
            this.activity.showMessageRes(R.string.product_stock_not_enough);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
