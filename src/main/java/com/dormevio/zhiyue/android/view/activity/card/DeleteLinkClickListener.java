/*
 * Handles a dialog click by sending a delete request for one card atom and passing the result to
 * DeleteLinkCallback. The atom id goes into the request, while the clip id is kept for the
 * callback, which uses it to remove the stored clip.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.DeleteLinkRequest;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteLinkClickListener implements CommonDialogs.ViewClickListener {
    final ArticleBindingHost adapter;
    final String atomId;
    final String clipId;

    DeleteLinkClickListener(
            ArticleBindingHost adapter, String atomId, String clipId) {
        this.adapter = adapter;
        this.atomId = atomId;
        this.clipId = clipId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The enter and exit trace calls must stay paired around the handler body, with the
        // request sent between them.
        new DeleteLinkRequest(adapter.app.getModel(), atomId)
                .send(new DeleteLinkCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
