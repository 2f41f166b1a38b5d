/*
 * Click handler bound by MoreItemAdapter.bindOrder. Each tap asks the adapter's ClipNavigator to
 * open order editing, wrapped in trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShopSetupClickListener implements View.OnClickListener {
    final MoreNavView.MoreItemAdapter owner;

    ShopSetupClickListener(MoreNavView.MoreItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.navigator.openOrderEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
