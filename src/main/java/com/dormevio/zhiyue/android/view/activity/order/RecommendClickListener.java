package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the recommend screen using optionMeta's id. optionMeta must be non-null when this runs.
 */
@NBSInstrumented
class RecommendClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;

    RecommendClickListener(ShopProductListActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ProductRecommendActivity.start(this.holder.activity.getActivity(), this.holder.activity.optionMeta.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
