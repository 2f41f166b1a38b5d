/*
 * Opens the topic list for a subject row. It passes the topic's subject and clip ids, the source
 * label "profile", and the row position from the bind info, or 0 when there is no bind info.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectTopicClickListener implements View.OnClickListener
{
    final SubjectItemBinder parent;
    final TopicListBean topic;
    final ItemAdapterBase.BindInfo bindInfo;


    SubjectTopicClickListener(SubjectItemBinder parent, TopicListBean topic, ItemAdapterBase.BindInfo bindInfo) {
        this.parent = parent;
        this.topic = topic;
        this.bindInfo = bindInfo;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The context comes from the subjects activity, reached through the item binder that
        // created this listener.
        TopicListActivity.start(parent.activity.getActivity(), topic.getSubjectId(), topic.getClipId(),
                "profile", bindInfo == null ? 0 : bindInfo.getPosition());
        NBSEventTraceEngine.onClickEventExit();
    }


}
