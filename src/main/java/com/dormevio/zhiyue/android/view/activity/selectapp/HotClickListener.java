/*
 * Handles a tap on the hot area of an ordinary row in the app list by asking the shared adapter to
 * switch to that row's app. The adapter attaches it only to rows whose app is not the current one.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppItemMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HotClickListener implements View.OnClickListener {
    final SelectAppAdapter adapter;
    final SelectAppItemMeta item;

    HotClickListener(SelectAppAdapter selectAppAdapter, SelectAppItemMeta itemMeta) {
        this.adapter = selectAppAdapter;
        this.item = itemMeta;
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls wrap the click work. setApp returns at once for
        // a blank app id; otherwise it starts an asynchronous switch request whose outcome
        // SetAppResponseHandler handles.
        NBSEventTraceEngine.onClickEventEnter(v, this);

        adapter.setApp(item.getAppId());

        NBSEventTraceEngine.onClickEventExit();
    }
}
