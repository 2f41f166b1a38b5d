/*
 * Marks one order as finished through the placed-order manager and stores the returned
 * ActionMessage in the query holder; orderId is passed on unchanged.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class FinishOrder extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final String orderId;

        FinishOrder(OrderAsyncTasks owner, String orderId) {
            this.owner = owner;
            this.orderId = orderId;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderPlacedListManager().finishOrder(orderId);
        }
    }
