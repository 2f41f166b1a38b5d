/*
 * Denies the refund of one order through the placed-order manager, as the counterpart of
 * RefundApply, and stores the returned ActionMessage in the holder.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RefundDeny extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final String orderId;

        RefundDeny(OrderAsyncTasks owner, String orderId) {
            this.owner = owner;
            this.orderId = orderId;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderPlacedListManager().refundDeny(orderId);
        }
    }
