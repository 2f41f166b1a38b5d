/*
 * Asks the product manager to register a notice for one product and stores the returned
 * ActionMessage. notifyType is forwarded as a plain int with no range check here.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RequestProductNotice extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final String productId;
        final int notifyType;

        RequestProductNotice(OrderAsyncTasks owner, String productId, int notifyType) {
            this.owner = owner;
            this.productId = productId;
            this.notifyType = notifyType;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productRequestNotice(productId, notifyType);
        }
    }
