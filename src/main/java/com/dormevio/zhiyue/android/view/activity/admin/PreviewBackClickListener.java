/*
 * Dialog button handler that closes the preview activity by calling finish on it, between the
 * trace engine's enter and exit calls. It behaves exactly as PreviewFinishClickListener does; only
 * the class differs.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewBackClickListener implements CommonDialogs.ViewClickListener {
        final TougaoPreviewActivity previewActivity;
        PreviewBackClickListener(TougaoPreviewActivity tougaoPreviewActivity) {
            this.previewActivity = tougaoPreviewActivity;
        }

        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            previewActivity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
