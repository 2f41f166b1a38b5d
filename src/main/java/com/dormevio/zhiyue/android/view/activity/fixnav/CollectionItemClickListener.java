/*
 * Handles a tap on the footer's collection item by showing that item's popup window anchored at
 * the tapped view and then running a CallAction built from the contract's application. The NBS
 * trace engine is told when the click starts and ends.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CollectionItemClickListener implements View.OnClickListener {

    final NavFixContract.CollectionItem item;
    final NavFixContract contract;
    final FixNavWindow window;

    CollectionItemClickListener(NavFixContract.CollectionItem item, final NavFixContract contract,
                                FixNavWindow window) {
        this.item = item;
        this.contract = contract;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The window was created and initialised once in the CollectionItem constructor, so each
        // tap reuses the same window.
        window.showAt(v);
        new CallAction(this.contract.app).execute();
        NBSEventTraceEngine.onClickEventExit();
    }
}
