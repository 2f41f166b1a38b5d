/*
 * Sends a status change for the one product in the activity's optionMeta, keyed by its id with its
 * item id as the value. It relabels the tapped view right away instead of waiting for the reply.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the product in optionMeta back online. Passing false to setProductsStatus selects online,
 * and UndercarriageCallback handles the reply.
 */
@NBSInstrumented
class PutawayProductClickListener implements View.OnClickListener {
    /**
     * The row holder whose owner activity supplies optionMeta and the application context.
     */
    final ShopProductListActivity.ProductViewHolder holder;

    PutawayProductClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This one-entry map has the same id-to-item-id form the batch path builds, so
        // setProductsStatus gets the same shape for single and batch calls.
        Map<String, String> intemIds = new HashMap();
        // optionMeta must be non-null here, which means a row's option panel is open; otherwise
        // getId throws.
        intemIds.put(this.holder.owner.optionMeta.getId(), this.holder.owner.optionMeta.getItemId());
        // The label below is set without waiting for the callback. On success,
        // UndercarriageCallback relabels the same view again.
        new OrderItemLoader(((ZhiyueApplication) this.holder.owner.getApplicationContext()).getModel()).setProductsStatus(intemIds, false, new UndercarriageCallback(this, v));
        ((TextView) v.findViewById(R.id.text_product_putaway)).setText(R.string.btn_product_putaway);
        NBSEventTraceEngine.onClickEventExit();
    }
}
