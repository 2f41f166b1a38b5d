/*
 * Opens the product recommendation screen for the product whose options are currently open,
 * passing that product's id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    RecommendClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // optionMeta is read at click time, so this uses whichever product is open at that moment,
        // and it must not be null.
        ProductRecommendActivity.start(this.holder.owner.getActivity(), this.holder.owner.optionMeta.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
