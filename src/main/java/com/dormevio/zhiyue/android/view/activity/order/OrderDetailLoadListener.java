/*
 * Callback for loading one order on the detail screen. It shows the body when loading begins. When
 * loading ends, it stops the pull refresh. It then either stores the order, rebinds the status and
 * re-enables the apply, cancel and confirm buttons, or it shows the error.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderDetailLoadListener implements OrderItemLoader.OrderActionCallback {
    final OrderPlacedDetailActivity activity;

    OrderDetailLoadListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderLoaded(Exception ex, OrderOrderMeta orderOrderMeta) {
        this.activity.refreshView.finishRefresh2();
        // Success needs both a null exception and a non-null order. A null order with no exception
        // still takes the error branch and passes a null exception to showError.
        if (ex == null && orderOrderMeta != null) {
            this.activity.order = orderOrderMeta;
            this.activity.bindStatus();
            this.activity.applyButton.setEnabled(true);
            this.activity.cancelButton.setEnabled(true);
            this.activity.confirmButton.setEnabled(true);
        } else {
            ToastUtils.showError(this.activity.getActivity(), ex);
        }
        // The body is made visible on both outcomes, so a failed load still reveals the screen.
        this.activity.findViewById(R.id.body).setVisibility(View.VISIBLE);
    }
}
