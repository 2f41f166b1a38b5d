/*
 * Tap handler that opens the in-app browser on a fixed page, titled with the vip_login_protocol
 * string. It passes the flag arguments false, false, null and true to BrowserLauncher unchanged,
 * inside the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoProtocolClickListener implements View.OnClickListener {
    final VipTougaoBindPhoneVerifyActivity activity;

    TougaoProtocolClickListener(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        BrowserLauncher.startBrowserWithParams(this.activity.getActivity(), this.activity.getString(R.string.vip_login_protocol), "http://provider.example/app/mp", false, false, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
