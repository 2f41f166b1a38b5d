/*
 * Opens the member's profile when a row's info area is tapped. MemberAdapter creates one instance
 * per bind with that row's OrderMemberMeta, and onClick passes its user id and false to
 * UserProfileNavigator from the list activity, which is the same call the avatar's listener makes.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberInfoClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    final OrderMemberMeta meta;

    MemberInfoClickListener(MemberAdapter adapter, OrderMemberMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserProfileNavigator.startUserInfoById(
                adapter.activity.getActivity(), meta.getUserId(),
                false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
