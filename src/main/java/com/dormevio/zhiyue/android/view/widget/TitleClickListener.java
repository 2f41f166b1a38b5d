/*
 * Forwards clicks on the filter panel's title bar to the panel's OnTagSelectListener as
 * onTitleClick, doing nothing beyond tracing when no listener is set.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TitleClickListener implements View.OnClickListener {
    final ClipTagFilterView filterView;

    TitleClickListener(ClipTagFilterView filterView) {
        this.filterView = filterView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (filterView.listener != null) {
            filterView.listener.onTitleClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
