/*
 * Handles a click on the hot-topic bar's more button by calling SubjectSearchActivity.d with the
 * handler's activity and 1, the same call EditTextTouchListener makes for taps on the subject.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicMoreClickListener implements View.OnClickListener {

    final TopicListHandler parent;

    TopicMoreClickListener(TopicListHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        SubjectSearchActivity.d(parent.activity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
