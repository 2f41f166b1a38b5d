/*
 * Opens the login protocol page through BrowserLauncher when the link view is tapped, passing the
 * vip_login_protocol string and a fixed address.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProtocolLinkClickListener implements View.OnClickListener {

    final VipStepsActivity stepsActivity;

    ProtocolLinkClickListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The address, the boolean flags and the null argument are all constants, so every tap
        // opens the same page with the same options.
        BrowserLauncher.startBrowserWithParams(stepsActivity.getActivity(),
                stepsActivity.getString(R.string.vip_login_protocol),
                "http://vendor.example/app/mp", false,
                false, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
