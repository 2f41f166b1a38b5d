package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Follows the owner's subject, then sends an event tagged with the subject id.
 */
@NBSInstrumented
class FollowSubjectClickListener implements View.OnClickListener {
    TopicPageController owner;

    FollowSubjectClickListener(TopicPageController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Follow runs before the event is sent, so the event goes out whatever follow does.
        owner.openSubjectPost();
        new CallAction(ZhiyueApplication.getInstance()).sendEvent("20003", owner.subjectId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
