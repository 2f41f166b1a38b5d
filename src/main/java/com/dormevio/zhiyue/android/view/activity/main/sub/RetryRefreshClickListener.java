/*
 * Retry handler tied to a product-list refresh callback. A tap calls setPullEnabled(true) on its
 * page, which shows the list, hides the network-unusable layout and puts the controller into its
 * refreshing state instead of loading directly.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryRefreshClickListener implements View.OnClickListener {
    RetryRefreshClickListener(ProductListRefreshCallback owner) {
        this.owner = owner;
    }

    final ProductListRefreshCallback owner;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.page.setPullEnabled(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
