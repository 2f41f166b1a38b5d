/*
 * Fetches the details of a single product by id from the product manager and stores the
 * OrderProductMeta in the holder as the result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class LoadOrderProduct extends AsyncQueryTask<OrderProductMeta> {
        final OrderAsyncTasks owner;
        final String productId;

        LoadOrderProduct(OrderAsyncTasks owner, String productId) {
            this.owner = owner;
            this.productId = productId;
        }

        @Override
        protected void query(AsyncQueryTask<OrderProductMeta>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productInfo(productId);
        }
    }
