/*
 * Relays each count change on a product row to the controller's listener as fresh totals from
 * getTotalCount and getTotalPrice, ignoring the count it is given.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.IncreaseDecreaseCountView;

class CountChangeHandler implements IncreaseDecreaseCountView.CountChangeHandler {
    final OrderProductsRenderer owner;

    CountChangeHandler(OrderProductsRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void handle(int count) {
        // With no listener set, the change is dropped and the buy bar keeps its last totals.
        if (owner.controller.listener != null) {
            owner.controller.listener.onTotalChanged(
                    owner.controller.getTotalCount(),
                    owner.controller.getTotalPrice());
        }
    }
}
