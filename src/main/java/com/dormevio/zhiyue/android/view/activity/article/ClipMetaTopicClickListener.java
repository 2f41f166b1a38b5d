/*
 * Click listener bound to one ClipMeta that starts TopicMainActivity with the clip's id, name and
 * sort, using the activity as the context.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicMainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipMetaTopicClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final ClipMeta             clipMeta;

    ClipMetaTopicClickListener(ArticleForumActivity activity, ClipMeta clipMeta2) {
        this.activity = activity;
        clipMeta = clipMeta2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clipMeta reference is fixed at construction, so each listener instance opens the
        // topic of the clip it was built with, whatever the activity shows later.
        TopicMainActivity.start(ClipMetaTopicClickListener.this.activity, ClipMetaTopicClickListener.this.clipMeta.getId(), ClipMetaTopicClickListener.this.clipMeta.getName(), ClipMetaTopicClickListener.this.clipMeta.getSort());
        NBSEventTraceEngine.onClickEventExit();
    }
}
