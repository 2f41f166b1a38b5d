/*
 * A click listener that only records the click through the trace engine. A view holding it takes
 * taps with no further effect.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleEmptyClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleEmptyClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls stay paired even though nothing runs between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
