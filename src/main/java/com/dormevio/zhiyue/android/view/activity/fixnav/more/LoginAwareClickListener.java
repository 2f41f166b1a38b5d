/*
 * Click listener that routes by login state: anonymous users go to the VIP login and everyone else
 * to the VIP center, both through the adapter's navigator.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginAwareClickListener implements View.OnClickListener {

    final MoreNavView.MoreItemAdapter handler;

    LoginAwareClickListener(MoreNavView.MoreItemAdapter moreActionHandler) {
        this.handler = moreActionHandler;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The model is read on each tap, so a login made after the row was built is seen; the cast
        // needs the activity's Application to be a ZhiyueApplication.
        if (((ZhiyueApplication) this.handler.activity.getApplication()).getModel().isUserAnonymous()) {
            this.handler.navigator.openVipLogin();
        } else {
            this.handler.navigator.openVipCenter(null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
