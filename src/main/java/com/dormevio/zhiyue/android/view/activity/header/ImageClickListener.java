/*
 * Click listener for an image row in the draft preview. It opens the draft image viewer from the
 * preview's activity with the adapter's full image list, starting at the position captured when
 * the row was bound.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {
    final DraftPreview.ImageAdapter adapter;
    final int position;

    ImageClickListener(DraftPreview.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ImageViewerLauncher.openDraftImages(adapter.draftPreview.activity, adapter.images, position,
                null, null, null, false, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
