/*
 * Closes the more-action menu through the adapter's dialog whenever a bound view is tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemActionClickListener implements View.OnClickListener {

    final ArticleForumActivity.ActionItemAdapter owner;

    ItemActionClickListener(ArticleForumActivity.ActionItemAdapter actionItemAdapter) {
        owner = actionItemAdapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tapped view is ignored; only the adapter's dialog reference is used.
        owner.moreActionDialog.dismissMoreAction();
        NBSEventTraceEngine.onClickEventExit();
    }
}
