package com.dormevio.zhiyue.android.view.order;

import java.util.Map;

/**
 * Fetches the commitment info of productId as a string map and hands it to the caller unchanged.
 */
class LoadCommitmentInfo extends AsyncQueryTask<Map<String, String>> {
        final OrderAsyncTasks owner;
        final String productId;

        LoadCommitmentInfo(OrderAsyncTasks owner, String productId) {
            this.owner = owner;
            this.productId = productId;
        }

        @Override
        protected void query(AsyncQueryTask<Map<String, String>>.QueryResult holder) throws Exception {
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().getCommitmentInfo(productId);
        }
    }
