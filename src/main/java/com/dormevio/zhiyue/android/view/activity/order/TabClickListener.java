/*
 * Forwards a tab tap to OrderTabs.selectTab with the index fixed at setup. Tapping the tab that is
 * already selected does nothing and does not notify the listener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabClickListener implements View.OnClickListener {
    final OrderTabs owner;
    final int index;

    TabClickListener(OrderTabs owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.selectTab(index);
        NBSEventTraceEngine.onClickEventExit();
    }
}
