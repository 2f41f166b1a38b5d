package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the post screen for the owner's clip, then sends the topic entry event (20003) tagged
 * with the subject id.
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
        owner.openSubjectPost();
        new CallAction(ZhiyueApplication.getInstance()).sendEvent("20003", owner.subjectId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
