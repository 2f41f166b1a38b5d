/*
 * Model query run by AsyncQueryModelTask: onBegin locks the input widgets, and query() sends the
 * review through the order-placed list manager's addReview.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Sends the buyer's review of an order's product: its text and rating. The rating bar and the
 * text field are locked while it is sent; the screen's callback unlocks them on failure.
 */
class SubmitReviewQuery extends AsyncQueryModelTask.ModelQuery<ActionMessage> {

    final String review;
    final int rating;
    /**
     * Stored as an int and turned into text with String.valueOf when sent; for example, 12 becomes
     * "12".
     */
    final int orderNo;
    final String orderItemId;
    final RatingBar ratingBar;
    final EditText commentEdit;

    SubmitReviewQuery(ZhiyueModel model, String review, int rating, int orderNo, String orderItemId,
                      Activity activity, RatingBar ratingBar, EditText commentEdit) {
        super(model, activity);
        this.review = review;
        this.rating = rating;
        this.orderNo = orderNo;
        this.orderItemId = orderItemId;
        this.ratingBar = ratingBar;
        this.commentEdit = commentEdit;
    }

    @Override
    void onBegin() {
        // setIsIndicator(true) makes the bar read-only while the request runs, rather than hiding
        // it.
        ratingBar.setIsIndicator(true);
        commentEdit.setEnabled(false);
    }

    @Override
    ActionMessage query() throws Exception {
        // The fourth argument is always null here; only the item id, order number, text and rating
        // are filled in.
        return model.getOrderManagers().getOrderPlacedListManager().addReview(orderItemId,
                String.valueOf(orderNo), review, null, rating);
    }
}
