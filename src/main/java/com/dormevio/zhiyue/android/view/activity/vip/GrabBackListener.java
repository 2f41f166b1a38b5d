/*
 * Back action for the grab screen: it launches GrabActivity with two null arguments and false,
 * then finishes the hosting activity, so going back does not return to this screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.main.sub.GrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabBackListener implements View.OnClickListener {
    final MyGrabFragment fragment;

    GrabBackListener(MyGrabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        GrabActivity.launch(fragment.getActivity(), null, null, false);
        // Finishing comes after the launch, so the activity is still alive while it serves as the
        // launch context.
        fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
