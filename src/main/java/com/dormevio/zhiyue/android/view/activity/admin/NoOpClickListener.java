/*
 * Dialog button handler whose onClick only brackets an empty body with the trace engine's enter
 * and exit calls. It lets a dialog button be wired with no action of its own.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoOpClickListener implements CommonDialogs.ViewClickListener {
        final TougaoPreviewActivity previewActivity;
        NoOpClickListener(TougaoPreviewActivity previewActivity)
        {
            this.previewActivity=previewActivity;
        }

        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    };
