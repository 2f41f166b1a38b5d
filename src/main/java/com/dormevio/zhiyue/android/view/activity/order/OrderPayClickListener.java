/*
 * Opens the payment screen for the clicked order. It resolves the view to its order and joins the
 * order's product ids into one string. It then starts OrderPayActivity with the order id, the
 * share-discount flag, that string and the order's pay info.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class OrderPayClickListener implements View.OnClickListener {
  final com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder;

  OrderPayClickListener(
      com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity.OrderItemHolder itemHolder) {
    this.itemHolder = itemHolder;
  }

  @Override
  public void onClick(final View v) {
    NBSEventTraceEngine.onClickEventEnter(v,this);
    final OrderOrderMeta orderMeta = this.itemHolder.getMetaFromView(v);

    // A view with no order attached starts nothing.
    if (orderMeta != null) {
      final List<OrderProductCountMeta> products = orderMeta.getProducts();
      String productIds = "";
      // Every id gets a leading semicolon, e.g. ids 7 and 9 give ";7;9". A null or empty product
      // list leaves the empty string.
      for (int i = 0; (products != null) && (i < products.size()); i++) {
        productIds += ";" + products.get(i).getId();
      }
      ViewUtils.disableBriefly(v);
      final String orderId = orderMeta.getOrderId();
      // Parse results are discarded; a value that is missing or not a number is ignored and
      // the screen still opens.
      try {
        Float.valueOf(orderMeta.getAmount()).floatValue();
        Float.valueOf(orderMeta.getTurnover()).floatValue();
        Float.valueOf(orderMeta.getDiscount()).floatValue();
      } catch (NumberFormatException | NullPointerException e) {
        // Values are unused here.
      }

      // Besides the order's values, the call passes the fixed values 1 and false.
      OrderPayActivity.start(this.itemHolder.owner.getActivity(), orderId, orderMeta.getIsShareDiscount(), 1, productIds,
          false, orderMeta.getPayInfo());
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
