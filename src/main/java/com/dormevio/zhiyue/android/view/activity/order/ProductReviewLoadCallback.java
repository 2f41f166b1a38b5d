/*
 * Handles the product review request: it shows header progress on begin and hides it on result. It
 * then turns cancelButton into a review entry whose label and click target depend on whether any
 * review came back. Failures go to a toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class ProductReviewLoadCallback implements OrderItemLoader.ReviewCallback {

	final OrderPlacedDetailActivity activity;

	ProductReviewLoadCallback(OrderPlacedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress)
				.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResult(Exception e, ProductReviewMetas reviews,
			int requestId, boolean isCache) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (e == null && reviews != null) {
			ProductReviewMeta review = null;
			// A null or empty list leaves review null and sets the go-comment label. Otherwise the
			// first item is used and the details label is set.
			if (reviews.getItems() == null || reviews.getItems().size() == 0) {
				activity.cancelButton.setText(R.string.product_commnet_goto);
			} else {
				activity.cancelButton
						.setText(R.string.product_comment_details_title);
				review = reviews.getItems().get(0);
			}

			// A fresh listener replaces cancelButton's previous one, carrying this callback for
			// access to the activity and the chosen review, which may be null.
			activity.cancelButton.setOnClickListener(new ProductReviewClickListener(
					this, review));
		} else {
			// On failure the message follows the load-failure text. With no exception, only that
			// text is shown.
			ToastUtils.show(activity.getActivity(),
                    activity.getString(R.string.load_fail) + ":" + ((e != null) ? e.getMessage() : ""));
		}
	}
}
