/*
 * Sends a join request when a dialog button is tapped. Each click builds a fresh OrderItemLoader
 * from the application's model and asks it to join with the stored key. It hands over a
 * GroupActionCallback, which reaches back through this listener's activity field to update the
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupActionClickListener implements CommonDialogs.ViewClickListener {
    final MemberFunctionViewActivity activity;
    final ZhiyueApplication application;
    final String key;

    GroupActionClickListener(MemberFunctionViewActivity activity,
                             ZhiyueApplication application, String key) {
        this.activity = activity;
        this.application = application;
        this.key = key;
    }

    @Override
    public void onClick(View clickView) {
        NBSEventTraceEngine.onClickEventEnter(clickView, this);
        OrderItemLoader loader = new OrderItemLoader(application.getModel());
        loader.joinMember(key,new GroupActionCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
