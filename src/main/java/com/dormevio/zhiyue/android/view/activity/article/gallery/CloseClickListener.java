/*
 * Closes the photo gallery screen when the view it is attached to is clicked. The finish call sits
 * between click-tracing enter and exit calls, so the tracer records the whole event.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final PhotoGalleryActivity activity;

    CloseClickListener(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();

    }
}
