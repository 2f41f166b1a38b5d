/*
 * Click handler for the eighth, "all" cell of the column grid: instead of selecting one clip, it
 * opens the column selection screen with the selector's context, clip list and two display flags.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.street.ColumnSelectActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ColumnSelectClickListener implements View.OnClickListener {
    final ColumnSelector.ColumnAdapter adapter;

    ColumnSelectClickListener(ColumnSelector.ColumnAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes the whole list held by the selector, not only the entries past index 7 that
        // getView stores in the model.
        ColumnSelectActivity.launch(adapter.columnSelector.context, adapter.columnSelector.clipList, adapter.columnSelector.showDing, adapter.columnSelector.groupMode);
        NBSEventTraceEngine.onClickEventExit();

    }
}
