/*
 * Handles the result of an unlike request for one collected shop. On failure it shows an error
 * toast; on success it marks the shop's order id as false in the order status manager and removes
 * the matching row from the fragment's list.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class CancelCollectCallback implements ActionTask.ActionCallback {
    final CancelCollectClickListener parent;
    final OrderShopInfo shop;

    CancelCollectCallback(CancelCollectClickListener parent, OrderShopInfo shop){
        this.parent = parent;
        this.shop = shop;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // A thrown exception, a missing result or any non-zero code all count as failure.
        if (e != null || result == null || result.getCode() != 0) {
            ToastUtils.showError(parent.parent.fragment.context, e);
        } else {
            parent.parent.fragment.instance
                    .getModel()
                    .getOrderManagers()
                    .getOrderStatusManager()
                    .set(shop.getOrderId(), false);
            // Uses the same one-step offset as the long-click lookup, so the row at position 3
            // removes list entry 2.
            parent.parent.fragment.listResult.remove(parent.position - 1);
            ToastUtils.show(parent.parent.fragment.context, "");
        }
    }
}
