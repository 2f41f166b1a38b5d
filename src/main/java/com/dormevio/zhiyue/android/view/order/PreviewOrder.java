/*
 * Requests a preview of the order for one cart from the placed-order manager and stores the
 * resulting OrderOrderMeta in the holder as the result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class PreviewOrder extends AsyncQueryTask<OrderOrderMeta> {
        final OrderAsyncTasks owner;
        final String cartId;

        PreviewOrder(OrderAsyncTasks owner, String cartId) {
            this.owner = owner;
            this.cartId = cartId;
        }

        @Override
        protected void query(AsyncQueryTask<OrderOrderMeta>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderPlacedListManager().previewOrder(cartId);
        }
    }
