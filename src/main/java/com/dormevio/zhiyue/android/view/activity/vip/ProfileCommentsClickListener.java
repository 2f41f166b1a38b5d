/*
 * Click listener that opens OtherProfileCommentsActivity for the user held by the profile
 * fragment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProfileCommentsClickListener implements View.OnClickListener {
    final VipProfileFragment owner;

    ProfileCommentsClickListener(final VipProfileFragment vipProfileFragment) {
        this.owner = vipProfileFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Reads owner.user at click time, so the fragment's current user is used, not the one
        // present when the listener was built.
        OtherProfileCommentsActivity.start(this.owner.getActivity(), this.owner.user.getId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
