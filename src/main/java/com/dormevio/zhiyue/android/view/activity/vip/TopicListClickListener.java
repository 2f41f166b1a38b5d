/*
 * Opens the topic list for the subject update in a message. It reads the subject id and clip id
 * from the message's subject info and starts TopicListActivity from the given activity with the
 * fixed values "other" and 0.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicListClickListener implements View.OnClickListener {

    final MessageCenterAdapter.SubjectUpdateHolder holder;
    final Message message;
    final Activity activity;

    TopicListClickListener(MessageCenterAdapter.SubjectUpdateHolder holder, Message message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both ids come from the same subject info, which the message must carry, because it is
        // read without a check.
        String subjectId = message.getSubjectInfo().getSubjectId();
        String clipId = message.getSubjectInfo().getClipId();
        TopicListActivity.start(activity, subjectId, clipId, "other", 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
