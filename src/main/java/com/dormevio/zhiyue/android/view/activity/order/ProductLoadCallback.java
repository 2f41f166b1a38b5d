/*
 * Loads product details into the product info screen. onBegin shows a loading dialog, and the
 * handler dismisses it. It then either shows a load failure message, or stores the product and its
 * shop on the activity, ends the pull refresh, redraws, and reveals the detail area and buy
 * button.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ProductLoadCallback implements AsyncQueryTask.QueryCallback {

    final OrderProductDetailInfoActivity activity;

    ProductLoadCallback(OrderProductDetailInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handle(Exception error, Object result, int taskId) {
        applyProductMeta(error, (OrderProductMeta) result, taskId);
    }

    @Override
    public void onBegin() {
        activity.showLoadingDialog(R.string.loading);
    }

    public void applyProductMeta(Exception error, OrderProductMeta productMeta, int taskId) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        // A product without shop data also counts as a failure, because itemMeta is taken from the
        // shop.
        if (error != null || productMeta == null || productMeta.getShop() == null) {
            activity.showMessage(activity.getString(R.string.load_data_failed) + (error != null ? error.getMessage() : ""));

        } else {
            // render view
            activity.product = productMeta;
            activity.itemMeta = productMeta.getShop();
            if (activity.product == null || activity.itemMeta == null) {
                return;
            }

            // The refresh is finished and refresh() redraws before the detail and buy views are
            // shown, so they appear only once the data is in place.
            activity.refreshView.finishRefresh2();
            activity.refresh();

            activity.findViewById(R.id.product_detail).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btn_buy).setVisibility(View.VISIBLE);
        }
    }

}
