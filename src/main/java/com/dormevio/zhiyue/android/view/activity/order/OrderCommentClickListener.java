/*
 * Starts the comment flow for an order in the placed-order list. The item holder maps the clicked
 * view back to its order. With exactly one product, the order's product reviews are loaded and
 * handed to OrderCommentReviewCallback, which opens the single-product comment screen. With more
 * products, the product list screen opens directly with no load.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderCommentClickListener implements View.OnClickListener {
  final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder;

  OrderCommentClickListener(
      com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder) {
    this.itemHolder = itemHolder;
  }

  @Override
  public void onClick(final View v) {
    // The tracing engine's enter and exit calls bracket the whole handler, so new early returns
    // must still reach the exit call at the end.
    NBSEventTraceEngine.onClickEventEnter(v,this);
    final OrderOrderMeta orderMeta = this.itemHolder.getMetaFromView(v);

    // A view with no order attached does nothing beyond the trace calls.
    if (orderMeta != null) {
      final String orderId = orderMeta.getOrderId();
      ViewUtils.disableBriefly(v);
      // Assumes the product list is non-null. An order with 3 products skips the load and opens
      // the list with request code 4.
      if (orderMeta.getProducts().size() == 1) {
        final OrderItemLoader loader = new OrderItemLoader(
            ((ZhiyueApplication) this.itemHolder.owner.getApplication()).getModel());
        // The callback keeps the order so it can open the first product once the reviews arrive.
        loader.loadProductReviews(orderId, true, null, false, new OrderCommentReviewCallback(this, orderMeta, orderId));
      } else {
        OrderProductCommentListActivity.launch(this.itemHolder.owner.getActivity(), orderMeta.getProducts(),
            orderMeta.getOrderId(), 4);
      }

    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
