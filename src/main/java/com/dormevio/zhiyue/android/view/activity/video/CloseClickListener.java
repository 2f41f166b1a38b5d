/*
 * Closes the preview screen on click: onClick finishes the VideoPreviewActivity given at
 * construction, wrapped in NBSEventTraceEngine enter and exit calls so the click is traced around
 * it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final VideoPreviewActivity previewActivity;

    CloseClickListener(VideoPreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        previewActivity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
