/*
 * Buy-button handler on the product detail screen. It records action "3" as a page event, then
 * checks the product's stock to choose between opening a ProductPlaceWindow at the bottom of the
 * screen and showing a toast. The window shares state with the activity: it is stored in
 * confirmDialog, starts from defaultCount, and reports count changes and its count view back
 * through CountChangeListener and CountViewListener.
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

/**
 * Opens the purchase window when the product is in stock. Otherwise it says why it can't be
 * bought.
 */
@NBSInstrumented
class ShowPlaceWindowClickListener implements View.OnClickListener {

        /**
         * Read for product, itemMeta, imageLoader and defaultCount, and written through
         * confirmDialog.
         */
        final OrderProductDetailInfoActivity activity;

        ShowPlaceWindowClickListener(OrderProductDetailInfoActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The action id is set before trackPage so that the event records it.
            ZhiyueApplication.sharedApp.getDataStatistic().actionId = "3";
            EventTracker.trackPage("1", ZhiyueApplication.sharedApp.getDataStatistic().serialNum, ZhiyueApplication.sharedApp.getDataStatistic().entranceId,
                    ZhiyueApplication.sharedApp.getDataStatistic().goodId, ZhiyueApplication.sharedApp.getDataStatistic().actionId);
            // Only stock above zero opens the window; zero or a negative value goes to the toasts.
            if (activity.product.getStock() > 0) {
                // The purchase window starts from the last chosen count, and a new window is built
                // on each click.
                activity.confirmDialog = new ProductPlaceWindow(activity.getActivity(), activity.product, activity.itemMeta,
                        10, 0, activity.imageLoader, activity.defaultCount, new CountChangeListener(this));
                activity.confirmDialog.bindBuyButton(new CountViewListener(this));
                // Anchored to fl_pdi_container at the bottom, centred horizontally, with no
                // offset.
                activity.confirmDialog.showAtLocation((View) activity.findViewById(R.id.fl_pdi_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                // When stock is zero but there are unpaid group orders, a different message says
                // the stock may come back.
                if (activity.product.getGroupUnpayAmount() > 0) {
                    activity.showToast(R.string.product_stock_not_enough_but_unpay);
                } else {
                    activity.showToast(R.string.product_stock_not_enough);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }

    }
