/*
 * Asks the order product manager to apply a set of clips to a set of products in one call and puts
 * the returned ActionMessage into the query holder as the task result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

class ApplyProductClip extends AsyncQueryTask<ActionMessage> {
        final OrderAsyncTasks owner;
        final List productIds;
        final List clipIds;

        ApplyProductClip(OrderAsyncTasks owner, List productIds, List clipIds) {
            this.owner = owner;
            this.productIds = productIds;
            this.clipIds = clipIds;
        }

        @Override
        protected void query(AsyncQueryTask<ActionMessage>.QueryResult holder) throws Exception {
            // Both lists are sent as ','-joined strings.
            String productId = StringUtils.join(productIds, ",");
            String clipId = StringUtils.join(clipIds, ",");
            // For productIds [p1, p2] and clipIds [c1] the manager receives "p1,p2" and "c1"; both
            // strings are built before the manager call is made.
            holder.result = owner.zhiyueModel.getOrderManagers().getOrderProductManager().productApplyClip(productId, clipId);
        }
    }
