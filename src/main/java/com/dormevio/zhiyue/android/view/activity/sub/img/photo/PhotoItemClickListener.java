/*
 * Per-cell click handler that forwards a tap to PhotoAdapter.toggleSelection, wrapped in
 * NetworkBench click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.sub.img.holder.PhotoDraftTag;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhotoItemClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final PhotoDraftTag holder;

    PhotoItemClickListener(PhotoAdapter adapter,
                           PhotoDraftTag viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Tagging the clicked view with this holder lets toggleSelection read the holder from
        // whichever view it receives.
        v.setTag(holder);
        adapter.toggleSelection(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
