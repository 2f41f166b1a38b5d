/*
 * Asks the server to unpin the product in optionMeta for the activity's item, sending false where
 * TopProductClickListener sends true. UntopCallback handles the progress display, the relabelling
 * and the reload.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UntopProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    UntopProductClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clicked view goes to the callback so that only this button is relabelled. optionMeta
        // must not be null when the button is tapped.
        new OrderItemLoader(((ZhiyueApplication) this.holder.owner.getApplicationContext()).getModel()).setProductTop(this.holder.owner.itemId, this.holder.owner.optionMeta.getId(), false, new UntopCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
