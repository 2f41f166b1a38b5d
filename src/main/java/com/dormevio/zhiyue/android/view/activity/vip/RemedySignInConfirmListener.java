/*
 * Confirm action of the remedy sign-in dialog: it sends a remedy sign-in request for the day
 * stored on the owning RemedySignInClickListener, using the sign-in activity's model, and routes
 * the reply to RemedySignInCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemedySignInConfirmListener implements CommonDialogs.ViewClickListener {
    final RemedySignInClickListener owner;

    RemedySignInConfirmListener(RemedySignInClickListener remedySignInClickListener) {
        owner = remedySignInClickListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Each OK tap builds a new request, so repeated taps send repeated requests.
        new ActionRequest(owner.activity.zhiyueModel).remedySignIn(true, owner.signDay, null, new RemedySignInCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
