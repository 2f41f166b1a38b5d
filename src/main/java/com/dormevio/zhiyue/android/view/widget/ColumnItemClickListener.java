/*
 * Click handler for one regular cell in the column grid: it hands the clip it was built with to
 * the selector's selection listener, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ColumnItemClickListener implements View.OnClickListener {
    final ColumnSelector.ColumnAdapter adapter;
    final ClipMeta clip;

    ColumnItemClickListener(ColumnSelector.ColumnAdapter adapter, ClipMeta clip) {
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reaches the listener through the adapter's link to its enclosing selector, so it always
        // reports to the selector that built the cell.
        adapter.columnSelector.listener.onClipSelected(clip);
        NBSEventTraceEngine.onClickEventExit();

    }
}
