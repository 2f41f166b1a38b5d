/*
 * Handles a tap on the recommended row shown at the top of the list by asking the adapter to
 * switch to that row's app. The adapter attaches it only when the recommended app differs from the
 * current one.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LbsItemClickListener implements View.OnClickListener {
    final SelectAppAdapter adapter;
    final SelectAppItemMeta item;

    LbsItemClickListener(SelectAppAdapter selectAppAdapter, SelectAppItemMeta itemMeta) {
        this.adapter = selectAppAdapter;
        this.item = itemMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Uses the same switch path as the ordinary rows. The request and the follow-up navigation
        // happen in SetAppResponseHandler, not here.
        adapter.setApp(item.getAppId());

        NBSEventTraceEngine.onClickEventExit();
    }
}
