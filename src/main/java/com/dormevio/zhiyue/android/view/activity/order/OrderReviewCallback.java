/*
 * Receives the product-review load started by OrderReviewClickListener for a single-product order.
 * onBegin shows the owning screen's header spinner. onResult hides it, then either opens the
 * comment screen for the first product with the first review found, or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderReviewCallback implements OrderItemLoader.ReviewCallback {
  final OrderReviewClickListener clickListener;
  /**
   * This is the clicked order. Its first product is opened, which relies on the caller having
   * checked there is exactly one.
   */
  final OrderOrderMeta            meta;
  final String                    orderId;

  OrderReviewCallback(final OrderReviewClickListener clickListener, final OrderOrderMeta meta, final String orderId) {
    this.clickListener = clickListener;
    this.meta = meta;
    this.orderId = orderId;
  }

  @Override
  public void onBegin() {
    this.clickListener.itemHolder.owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
  }

  @Override
  public void onResult(final Exception e, final ProductReviewMetas result, final int tag,
      final boolean refresh) {
    // Hidden before the result check, so the spinner goes away on both outcomes.
    this.clickListener.itemHolder.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
    if ((e == null) && (result != null)) {
      ProductReviewMeta productReviewMeta = null;
      // A null or empty item list leaves the review null, so the screen opens with no existing
      // review.
      if ((result.getItems() != null) && (result.getItems().size() != 0)) {
        productReviewMeta = result.getItems().get(0);

      }
      // Passes the first product, the first review or null, the order id and request code 5.
      ProductCommentCustomerActivity.start(this.clickListener.itemHolder.owner.getActivity(),
          this.meta.getProducts().get(0), productReviewMeta, this.orderId, 5);

    } else {
      // The toast text is action_fail, a colon and the exception message. When only the result is
      // missing, nothing follows the colon.
      ToastUtils.show(this.clickListener.itemHolder.owner.getActivity(), this.clickListener.itemHolder.owner.getString(
          R.string.action_fail) + ":" + (e != null ? e.getMessage() : ""));
    }
  }
}
