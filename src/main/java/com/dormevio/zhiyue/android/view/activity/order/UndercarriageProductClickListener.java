/*
 * If the product in optionMeta is editable, sends a status change with flag true for it and hands
 * the reply and the tapped view to PutawayCallback. Otherwise it only shows the cannot-pin notice.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class UndercarriageProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    UndercarriageProductClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // optionMeta must be set. The editable check gates the request the same way the batch path
        // checks each selected product.
        if (this.holder.owner.optionMeta.isProductEditable()) {
            Map<String, String> itemIds = new HashMap();
            itemIds.put(this.holder.owner.optionMeta.getId(), this.holder.owner.optionMeta.getItemId());
            new OrderItemLoader(((ZhiyueApplication) this.holder.owner.getApplicationContext()).getModel()).setProductsStatus(itemIds, true, new PutawayCallback(this, v));
            // The exit call before the early return keeps the tracing engine's enter and exit
            // calls paired on both paths.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.holder.owner.showNotice(R.string.product_can_not_pin);
        NBSEventTraceEngine.onClickEventExit();
    }
}
