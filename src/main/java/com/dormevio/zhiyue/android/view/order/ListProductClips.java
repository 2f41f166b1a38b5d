/*
 * Fetches the clip list for one product from the product manager and stores it as a
 * ProductListClipsMeta result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;

class ListProductClips extends AsyncQueryTask<ProductListClipsMeta> {
        final OrderAsyncTasks owner;
        final String productId;
        final boolean withClips;

        ListProductClips(OrderAsyncTasks owner, String productId, boolean withClips) {
            this.owner = owner;
            this.productId = productId;
            this.withClips = withClips;
        }

        @Override
        protected void query(AsyncQueryTask<ProductListClipsMeta>.QueryResult holder) throws Exception {
            // withClips is forwarded as-is; this task neither interprets it nor checks productId
            // before the call.
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productListClips(productId, withClips);
        }
    }
