/*
 * Submits a refund request for one order through the placed-order manager and stores the returned
 * ActionMessage in the query holder as the task result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RefundApply extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final String orderId;

        RefundApply(OrderAsyncTasks owner, String orderId) {
            this.owner = owner;
            this.orderId = orderId;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderPlacedListManager().refundApply(orderId);
        }
    }
