/*
 * Pins or unpins a single product within a target through the product manager and stores the
 * returned ActionMessage. Unlike the batch pin task, it sends one target id and one product id
 * rather than a map and a joined key string.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class PinProduct extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final String targetId;
        final String productId;
        final boolean pinned;

        PinProduct(OrderAsyncTasks owner, String targetId, String productId, boolean pinned) {
            this.owner = owner;
            this.targetId = targetId;
            this.productId = productId;
            this.pinned = pinned;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productPin(targetId, productId, pinned);
        }
    }
