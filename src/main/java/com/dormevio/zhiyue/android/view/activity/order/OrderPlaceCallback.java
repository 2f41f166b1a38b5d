/*
 * Handles the result of placing an order from OrderProductPlaceConfirmActivity. It shows the
 * header spinner when the request starts and hides it when the result arrives. On success it opens
 * the payment screen if the pay type is 1 and the placed-order detail screen otherwise, then sets
 * RESULT_OK and finishes the activity. On failure it shows either the server message or the
 * exception and re-enables the buy button.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

import java.util.List;

class OrderPlaceCallback implements OrderItemLoader.OrderActionCallback {
    final OrderProductPlaceConfirmActivity activity;

    OrderPlaceCallback(OrderProductPlaceConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderLoaded(Exception e, OrderOrderMeta order) {
        activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        // Success needs no exception, a non-null order and code 0; any other combination goes to
        // the else branch.
        if (e == null && order != null && order.getCode() == 0) {
            if (order.getPay() != null && order.getPay().getType() == 1) {
                List<OrderProductCountMeta> products = order.getProducts();
                String orderDetailId = "";
                for (int i = 0; products != null && i < products.size(); i++) {
                    String pid = products.get(i).getId();

                    // Adds a leading semicolon before each product id, so ids a and b give ";a;b",
                    // and no products give an empty string.
                    orderDetailId = orderDetailId + ";" + pid;
                }
                OrderPayActivity.startWithDetail(activity.getActivity(), order.getOrderId(), order.getIsShareDiscount(),
                        true, 1, orderDetailId, true, order.getPayInfo());
            } else {
                activity.showNotice(R.string.order_place_success);
                OrderPlacedDetailActivity.start(activity.getActivity(), order.getOrderId(), "1");
            }
            // Reached on both success paths, after the next screen has been started.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // A non-null order with a non-zero code shows its own message. Otherwise the exception
            // is shown; that includes a null order with no exception, where e is null.
            if (order != null && order.getCode() != 0) {
                activity.showMessage(order.getMessage());
                // The buy button is re-enabled on both failure paths so the user can try again.
                activity.findViewById(R.id.btn_buy).setEnabled(true);
            } else {
                ToastUtils.showError(activity.getActivity(), e);

                activity.findViewById(R.id.btn_buy).setEnabled(true);
            }
        }

    }

}
