/*
 * Sends a receive-notice request for one product through the product manager and stores the
 * ActionMessage it returns. It takes only the product id, unlike RequestProductNotice, which also
 * sends a notify type.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ReceiveProductNotice extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final String productId;

        ReceiveProductNotice(OrderAsyncTasks owner, String productId) {
            this.owner = owner;
            this.productId = productId;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productReceiveNotice(productId);
        }
    }
