/*
 * Sends a card-link delete request for one atom when a dialog view is clicked. It passes itself to
 * the reply callback, so the controller, atom id and clip id it holds are available there.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.CardLinkDeleteRequest;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardLinkDeleteClickListener implements CommonDialogs.ViewClickListener {

    final ArticleListController controller;
    final String atomId;
    final String clipId;

    CardLinkDeleteClickListener(final ArticleListController controller, final String atomId, final String clipId) {
        this.controller = controller;
        this.atomId = atomId;
        this.clipId = clipId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The request carries only the atom id; the clip id is kept for the callback, which
        // removes the stored clip after a success.
        new CardLinkDeleteRequest(this.controller.host.getModel(), this.atomId).send(new CardLinkDeleteCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
