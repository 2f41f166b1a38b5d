/*
 * Removes a batch of products in one request. The keys of productMap are joined with ',' and
 * handed to the product manager with the map, and the returned ActionMessage becomes the result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BatchRemoveProducts extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final Map productMap;

        BatchRemoveProducts(OrderAsyncTasks owner, Map productMap) {
            this.owner = owner;
            this.productMap = productMap;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            List<String> productSubCategoryIds = new ArrayList<>();
            // Keys must be Strings, since the unchecked Set<String> cast lets a non-String key
            // fail only here, with ClassCastException.
            for (String key : (Set<String>) productMap.keySet()) {
                productSubCategoryIds.add(key);
            }
            String subCategoryId = StringUtils.join(productSubCategoryIds, ",");
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productBatchRemove(productMap, subCategoryId);
        }
    }
