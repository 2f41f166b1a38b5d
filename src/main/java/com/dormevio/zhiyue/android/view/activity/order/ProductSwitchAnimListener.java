/*
 * Click handler on a product row that plays an animation on the row's option icon. It picks the
 * selected or unselected animation by whether this row's product is the owner's current selection.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductSwitchAnimListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;
    final OrderProductMeta product;
    final Animation selectedAnim;
    final Animation unselectedAnim;

    ProductSwitchAnimListener(ShopProductListActivity.ProductViewHolder holder, OrderProductMeta product, Animation selectedAnim, Animation unselectedAnim) {
        this.holder = holder;
        this.product = product;
        this.selectedAnim = selectedAnim;
        this.unselectedAnim = unselectedAnim;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Compared by reference, not equals, so only the same object counts. The listener reads
        // the selection but does not change it.
        if (holder.owner.optionMeta == product) {
            holder.optionIcon.startAnimation(selectedAnim);
        } else {
            holder.optionIcon.startAnimation(unselectedAnim);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
