/*
 * Click listener for nearby rows in the "more" adapter. It keeps the row's ClipMetaWrapper and
 * opens service categories by that meta's item id and name.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bound to nearby rows; opens the service categories of the row's clip.
 */
@NBSInstrumented
class NearbyClickListener implements View.OnClickListener {
    final MoreNavView.MoreItemAdapter owner;
    final ClipMetaWrapper item;

    NearbyClickListener(MoreNavView.MoreItemAdapter owner, ClipMetaWrapper item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Id and name are read from the meta at click time, so the wrapper passed in must hold a
        // meta by then.
        owner.navigator.openSpCats(item.getMeta().getItemId(), item.getMeta().getName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
