/*
 * Forwards a click to the fragment's callPhone with the phone number from the user's ad info,
 * wrapped in NBS click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallPhoneClickListener implements View.OnClickListener {

    final User user;
    final UserProfileFragment owner;

    CallPhoneClickListener(UserProfileFragment fragment,User user) {
        this.owner = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The user must carry ad info here, because its phone is read without a check.
        this.owner.callPhone(this.user.getUserAd().getPhone());
        NBSEventTraceEngine.onClickEventExit();
    }

}
