/*
 * A click handler in the topic share dialog. It starts a StarArticleTask for the article it holds,
 * with a StarResultCallback attached. Both receive this listener, which carries the fragment, the
 * article and a starred flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicShareClickListener implements CommonDialogs.ViewClickListener {
    final Article article;
    final MyTopicFragment topicFragment;
    public boolean starred;

    TopicShareClickListener(MyTopicFragment myTopicFragment, Article article) {
        this.topicFragment = myTopicFragment;
        this.article = article;
        // starred starts as true and is public, so the task and callback can read or change it.
        this.starred = true;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The callback is set before execute, so it is in place when the task finishes.
        new StarArticleTask(this).setCallback(new StarResultCallback(this)).execute(new Void[0]);
        NBSEventTraceEngine.onClickEventExit();
    }
}
