/*
 * Loads one order by id straight from the model, not through the order managers, and hands the
 * OrderOrderMeta to the inherited OrderTask logic via fetchOrder.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class LoadOrderOrder extends OrderAsyncTasks.OrderTask {
        final OrderAsyncTasks owner;
        final String orderId;

        LoadOrderOrder(OrderAsyncTasks owner, String orderId) {
            owner.super();
            this.owner = owner;
            this.orderId = orderId;
        }

        @Override
        protected OrderOrderMeta fetchOrder() throws Exception {
            return owner.zhiyueModel.getOrderOrder(orderId);
        }
    }
