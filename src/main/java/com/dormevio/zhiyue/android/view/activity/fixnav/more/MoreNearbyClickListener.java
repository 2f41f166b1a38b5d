/*
 * Click listener for a nearby row under a MoreActivityHandler. It opens the service categories for
 * one clip, using the id and name of the wrapped meta.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Same as NearbyClickListener but bound to a MoreActivityHandler.
 */
@NBSInstrumented
class MoreNearbyClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler owner;
    final ClipMetaWrapper item;

    MoreNearbyClickListener(MoreActivity.MoreActivityHandler owner, ClipMetaWrapper item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The meta is read when the click happens, not at construction, so it reflects the
        // wrapper's current meta.
        owner.navigator.openSpCats(item.getMeta().getItemId(), item.getMeta().getName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
