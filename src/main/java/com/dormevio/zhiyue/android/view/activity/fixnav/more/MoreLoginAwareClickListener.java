/*
 * Version of LoginAwareClickListener for the activity handler: a tap sends anonymous users to the
 * VIP login and everyone else to the VIP center.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreLoginAwareClickListener implements View.OnClickListener {

    final MoreActivity.MoreActivityHandler handler;

    MoreLoginAwareClickListener(MoreActivity.MoreActivityHandler moreActivityHandler) {
        this.handler = moreActivityHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Login state comes from the application model at tap time, and the cast needs the
        // activity's Application to be a ZhiyueApplication; the center opens with null.
        if (((ZhiyueApplication) this.handler.activity.getApplication()).getModel().isUserAnonymous()) {
            this.handler.navigator.openVipLogin();
        } else {
            this.handler.navigator.openVipCenter(null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
