/*
 * Looks up statuses for a list of ids through the order status manager and returns them as a
 * string map to the MapQueryTask base.
 */
package com.dormevio.zhiyue.android.view.order;

import java.util.List;
import java.util.Map;

class LoadOrderStatuses extends MapQueryTask {
        final OrderAsyncTasks owner;
        final List statusIds;

        LoadOrderStatuses(OrderAsyncTasks owner, List statusIds) {
            this.owner = owner;
            this.statusIds = statusIds;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Map<String, String> loadStatusMap() throws Exception {
            return owner.zhiyueModel.getOrderManagers().getOrderStatusManager().query(statusIds);
        }
    }
