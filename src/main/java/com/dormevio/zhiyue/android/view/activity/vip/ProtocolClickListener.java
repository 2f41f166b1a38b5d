/*
 * Click handler that opens a fixed web page in the in-app browser through BrowserLauncher, titled
 * with the vip_login_protocol string, between NBS click tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProtocolClickListener implements View.OnClickListener {
    final UserRegisterFragment fragment;

    ProtocolClickListener(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // getActivity and getString assume the fragment is still attached when the click arrives.
        BrowserLauncher.startBrowserWithParams(fragment.getActivity(), fragment.getString(R.string.vip_login_protocol),
                "http://service.example/app/mp", false, false,
                null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
