/*
 * Asks the server to pin the product in optionMeta within the activity's item, with the pin flag
 * true. TopCallback handles the progress display and the result.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    TopProductClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passing v lets the callback relabel this button. optionMeta must be set, because getId
        // is called on it.
        new OrderItemLoader(((ZhiyueApplication) this.holder.owner.getApplicationContext()).getModel()).setProductTop(this.holder.owner.itemId, this.holder.owner.optionMeta.getId(), true, new TopCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
