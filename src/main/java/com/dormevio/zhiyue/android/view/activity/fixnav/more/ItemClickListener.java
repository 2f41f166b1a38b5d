/*
 * Opens one entry from the more-items list: on click it passes the wrapped clip's item id and name
 * to the adapter's navigator, between the instrumentation engine's click enter and exit trace
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Item click listener
 */
@NBSInstrumented
class ItemClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter adapter;
    final ClipMetaWrapper clip;

    ItemClickListener(MoreNavView.MoreItemAdapter adapter, ClipMetaWrapper clip) {
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.navigator.openItem(clip.getMeta().getItemId(), clip.getMeta().getName());
        NBSEventTraceEngine.onClickEventExit();
    }
}
