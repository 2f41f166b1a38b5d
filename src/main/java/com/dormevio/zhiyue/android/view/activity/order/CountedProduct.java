/*
 * Pairs a product with the count widget shown for it. getCount reads the widget on every call, so
 * it reflects the widget's present value rather than a number stored here.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

public class CountedProduct {
    IncreaseDecreaseCountView countView;
    OrderProductMeta orderProductMeta;

    public CountedProduct(IncreaseDecreaseCountView view, OrderProductMeta product) {
        countView = view;
        orderProductMeta = product;
    }

    public IncreaseDecreaseCountView getCountView() {
        return countView;
    }

    public OrderProductMeta getOrderProductMeta() {
        return orderProductMeta;
    }

    public int getCount() {
        return this.countView.getCount();
    }
}
