/*
 * Opens the group notice screen from the member list. It passes the list activity's itemId as read
 * at click time, so the notice screen gets whatever item the list holds when the tap happens.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoticeClickListener implements View.OnClickListener {
    final MemberListActivity activity;

    NoticeClickListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 跳转至群公告界面
        MemberGroupNoticeActivity.startNotice(activity.getActivity(),
                activity.itemId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
