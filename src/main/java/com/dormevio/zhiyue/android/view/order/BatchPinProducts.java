/*
 * Pins or unpins a batch of products in one request. It passes the map, a ','-joined string of its
 * keys and the pinned flag to the product manager, and stores the ActionMessage it returns.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BatchPinProducts extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final Map productMap;
        final boolean pinned;

        BatchPinProducts(OrderAsyncTasks owner, Map productMap, boolean pinned) {
            this.owner = owner;
            this.productMap = productMap;
            this.pinned = pinned;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            List<String> productSubCategoryIds = new ArrayList<>();
            for (String key : (Set<String>) productMap.keySet()) {
                productSubCategoryIds.add(key);
            }
            // With keys s1 and s2 the manager receives "s1,s2" plus the same map; an empty map
            // gives an empty list to join.
            String subCategoryId = StringUtils.join(productSubCategoryIds, ",");
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productBatchPin(productMap, subCategoryId, pinned);
        }
    }
