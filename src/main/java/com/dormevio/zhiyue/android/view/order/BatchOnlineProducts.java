/*
 * Switches a batch of products online or offline in one request and stores the returned
 * ActionMessage in the holder. The map's keys become a ','-joined id string that is sent alongside
 * the map itself and the online flag.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BatchOnlineProducts extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final Map productMap;
        final boolean online;

        BatchOnlineProducts(OrderAsyncTasks owner, Map productMap, boolean online) {
            this.owner = owner;
            this.productMap = productMap;
            this.online = online;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            List<String> productSubCategoryIds = new ArrayList<>();
            // The raw keySet is cast unchecked, so every key must be a String or the loop throws
            // ClassCastException; the ids follow the map's key iteration order.
            for (String key : (Set<String>) productMap.keySet()) {
                productSubCategoryIds.add(key);
            }
            String subCategoryId = StringUtils.join(productSubCategoryIds, ",");
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productBatchOnline(productMap, subCategoryId, online);
        }
    }
