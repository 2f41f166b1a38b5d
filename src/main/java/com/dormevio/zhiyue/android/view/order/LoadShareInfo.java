/*
 * Fetches the share info for one product from the product manager and stores the ShareInfoMeta in
 * the holder; productId is passed through without checks.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;

class LoadShareInfo extends AsyncQueryTask<ShareInfoMeta> {
        final OrderAsyncTasks owner;
        final String productId;

        LoadShareInfo(OrderAsyncTasks owner, String productId) {
            this.owner = owner;
            this.productId = productId;
        }

        @Override
        protected void query(AsyncQueryTask<ShareInfoMeta>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().getShareInfo(productId);
        }
    }
