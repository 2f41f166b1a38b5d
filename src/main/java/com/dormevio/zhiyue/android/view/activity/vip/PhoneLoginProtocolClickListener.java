/*
 * Opens the login protocol page in the in-app browser when the protocol link on the phone login
 * screen is tapped, using the owning presenter's activity both as the context and as the source of
 * the vip_login_protocol title string.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneLoginProtocolClickListener implements View.OnClickListener {
    final PhoneLoginPresenter owner;

    PhoneLoginProtocolClickListener(PhoneLoginPresenter PhoneLoginPresenter) {
        this.owner = PhoneLoginPresenter;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls wrap the whole handler body, so any new click work belongs
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BrowserLauncher.startBrowserWithParams(owner.activity,
                owner.activity.getString(R.string.vip_login_protocol), "http://company.example/app/mp",
                false, false, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }

}
