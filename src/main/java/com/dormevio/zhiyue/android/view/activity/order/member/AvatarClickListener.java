/*
 * Opens the tapped member's user profile. MemberAdapter attaches one instance to each bound row's
 * avatar image, and that instance captures the row's OrderMemberMeta. onClick passes that meta's
 * user id and false to UserProfileNavigator, using the adapter's list activity as the starting
 * context.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AvatarClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    final OrderMemberMeta meta;

    AvatarClickListener(MemberAdapter adapter, OrderMemberMeta meta) {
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
