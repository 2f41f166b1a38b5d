/*
 * Click handler bound to one grid cell of the tag-filter panel. It holds the adapter and that
 * cell's tag meta, and on click it passes the meta to the panel's OnTagSelectListener through the
 * adapter's filterView reference.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {
    final ClipTagFilterView.TagAdapter tagAdapter;
    final ClipTagFilterMeta meta;

    TagClickListener(ClipTagFilterView.TagAdapter tagAdapter, ClipTagFilterMeta meta) {
        this.tagAdapter = tagAdapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no listener set, the click is only traced and nothing is selected.
        if (tagAdapter.filterView.listener != null) {
            tagAdapter.filterView.listener.onTagSelected(this.meta);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
