/*
 * Opens the apply-for-grab screen for a result with request code 1, started from the activity that
 * hosts MyGrabFragment. The trace enter and exit calls bracket the click.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabClickListener implements View.OnClickListener {
    final MyGrabFragment fragment;

    GrabClickListener(MyGrabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ApplyGrabActivity.startForResult(fragment.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
