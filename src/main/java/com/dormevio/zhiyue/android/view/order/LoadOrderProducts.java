/*
 * Loads the product list for one target in pages, either from the start or adding more, and
 * reports the list and a count through the holder. Each load call receives the same constructor
 * values for target, child inclusion, sort, type and extra parameter.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;

class LoadOrderProducts extends AsyncQueryTask<OrderProductMetas> {
        final OrderAsyncTasks owner;
        final boolean refresh;
        final boolean clearFirst;
        final String targetId;
        final boolean includeChildren;
        final String sortBy;
        final String sortOrder;
        final String type;
        final String extraParam;

        LoadOrderProducts(OrderAsyncTasks owner, boolean refresh, boolean clearFirst,
                String targetId, boolean includeChildren,
                String sortBy, String sortOrder, String type, String extraParam) {
            this.owner = owner;
            this.refresh = refresh;
            this.clearFirst = clearFirst;
            this.targetId = targetId;
            this.includeChildren = includeChildren;
            this.sortBy = sortBy;
            this.sortOrder = sortOrder;
            this.type = type;
            this.extraParam = extraParam;
        }

        @Override
        protected void query(AsyncQueryTask<OrderProductMetas>.QueryResult holder) throws Exception {
            // Refresh: clearFirst drops the manager's stored items for targetId before loadNew
            // runs. Count is the returned list's size, or 0 if it is null.
            if (refresh) {
                if (clearFirst) {
                    owner.zhiyueModel.getOrderManagers().getOrderProductManager().clear(targetId);
                }
                holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager()
                        .loadNew(null,
                                targetId,
                                includeChildren,
                                "20",
                                sortBy, sortOrder, type, extraParam);
                holder.count = holder.result == null ? 0 : holder.result.size();
            } else {
                // Load more: count is loadMore's own return value. getItems(targetId) is read
                // afterwards, so the result is the manager's stored list for targetId rather than
                // the loadMore return. Both branches pass null as the first argument.
                holder.count = owner.zhiyueModel.getOrderManagers().getOrderProductManager()
                        .loadMore(null,
                                targetId,
                                includeChildren,
                                "20",
                                sortBy, sortOrder, type, extraParam);
                holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager()
                        .getItems(targetId);
            }
        }
    }
