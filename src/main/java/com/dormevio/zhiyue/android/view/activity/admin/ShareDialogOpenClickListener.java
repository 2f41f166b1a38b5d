/*
 * Header menu button handler that shows the preview's action menu. It reaches the activity through
 * the load task that attached it. That task assigns actionMenu before attaching this listener, so
 * the menu exists when the button is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareDialogOpenClickListener implements View.OnClickListener {
        final ArticleDetailLoadTask loadTask;
        ShareDialogOpenClickListener(ArticleDetailLoadTask loadTask) {
            this.loadTask = loadTask;
        }

        @Override
        public void onClick(final View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            loadTask.previewActivity.actionMenu
                    .show();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
