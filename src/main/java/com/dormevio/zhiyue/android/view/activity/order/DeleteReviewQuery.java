/*
 * Removes one product review through the order-placed list manager, as a model query run by
 * AsyncQueryModelTask. The product and review are held in fields so that query() can read their
 * ids when the task runs, and the ActionMessage it gets back is returned to the caller of query().
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Deletes the buyer's review of the product.
 */
class DeleteReviewQuery extends AsyncQueryModelTask.ModelQuery<ActionMessage> {

    final OrderProductCountMeta product;
    final ProductReviewMeta review;

    DeleteReviewQuery(ZhiyueModel model, OrderProductCountMeta product, Activity activity,
                      ProductReviewMeta review) {
        super(model, activity);
        this.product = product;
        this.review = review;
    }

    @Override
    ActionMessage query() throws Exception {
        return model.getOrderManagers().getOrderPlacedListManager().removeReview(
                product.getProductId(), review.getReviewId());
    }
}
