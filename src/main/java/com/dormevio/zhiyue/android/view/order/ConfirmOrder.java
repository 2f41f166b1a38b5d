/*
 * Confirms one order through the placed-order manager and returns the updated OrderOrderMeta from
 * fetchOrder to the inherited OrderTask logic.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class ConfirmOrder extends OrderAsyncTasks.OrderTask {
        final OrderAsyncTasks owner;
        final String orderId;

        ConfirmOrder(OrderAsyncTasks owner, String orderId) {
            // OrderTask is an inner class of OrderAsyncTasks, so its constructor is invoked on the
            // owner instance.
            owner.super();
            this.owner = owner;
            this.orderId = orderId;
        }

        @Override
        protected OrderOrderMeta fetchOrder() throws Exception {
            return owner.zhiyueModel.getOrderManagers().getOrderPlacedListManager()
                    .confirmOrder(orderId);
        }
    }
