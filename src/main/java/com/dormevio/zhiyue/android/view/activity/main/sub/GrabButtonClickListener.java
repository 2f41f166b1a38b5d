/*
 * Gates the "add grab" header button on account state. An anonymous user is sent to login, and a
 * signed-in user without a bound phone is sent to phone binding. A user who is signed in and bound
 * goes straight to the grab application screen. The login and binding screens return through
 * GrabFragment.onActivityResult under the fragment's request codes, and that method resumes the
 * flow.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GrabButtonClickListener implements View.OnClickListener {
    final GrabFragment host;

    GrabButtonClickListener(GrabFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(this.host.zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResultDefault(this.host.getActivity(), this.host.requestLogin);
        } else if(!this.host.zhiyueModel.getUser().isBinded()) {
            VipBindPhoneActivity.startForResult(this.host.getActivity(), this.host.requestBindPhone, null, "bind");
        } else {
            this.host.startGrabActivity();
        }

        // Records the event on every click, whichever of the three branches ran.
        EventTracker.track(EventTracker.TrackingCategory.GRAB, EventTracker.TrackingAction.NEW);
        NBSEventTraceEngine.onClickEventExit();
    }
}
