/*
 * Opens the member list for the stored key from the member management portal, starting from the
 * portal's activity. The key is fixed when the listener is built rather than read from the portal
 * at click time.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberListClickListener implements View.OnClickListener {
    final MemberManagePortalActivity activity;
    final String key;

    MemberListClickListener(MemberManagePortalActivity activity,
                            String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MemberListActivity.startMemberList(
                activity.getActivity(), key);
        NBSEventTraceEngine.onClickEventExit();
    }
}
