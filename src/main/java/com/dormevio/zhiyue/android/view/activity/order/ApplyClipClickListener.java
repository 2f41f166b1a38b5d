/*
 * Click handler for a product row that opens the apply-clip screen for the owning list's currently
 * selected product, with click tracing around the launch.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyClipClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    ApplyClipClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses owner.optionMeta rather than anything row-specific, so it acts on whichever product
        // the owner has selected. The last flag is true only for group-type products, and 3 is
        // passed as is.
        ShopProductApplyClipActivity.launch(holder.owner.getActivity(),
                holder.owner.optionMeta.getId(), holder.owner.canPay, 3, holder.owner.optionMeta.getType() == OrderProductMeta.PRODUCT_TYPE_GROUP);
        NBSEventTraceEngine.onClickEventExit();
    }
}
