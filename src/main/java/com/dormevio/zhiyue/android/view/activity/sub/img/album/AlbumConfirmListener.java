/*
 * Click handler that forwards a click to a SelectionController.SelectionListener's
 * onSelectionConfirmed, wrapped in NetworkBench click-trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AlbumConfirmListener implements android.view.View.OnClickListener {
    final SelectionController adapter;
    final SelectionController.SelectionListener callback;

    AlbumConfirmListener(SelectionController adapter, SelectionController.SelectionListener listener) {
        this.adapter = adapter;
        callback = listener;
    }

    @Override
    public void onClick(View v) {
        // The trace is opened before the callback and closed after it, so the confirm work runs
        // inside the traced click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.onSelectionConfirmed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
