/*
 * Resets the comment bar to a top-level comment. It hides the fake keyboard, opens the real input
 * if needed, sets both comment ids to "0" and restores the default draft.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleSortResetClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleSortResetClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.fakeCommentKeyboard.setVisibility(View.GONE);
        // showInput is called only while the input is hidden, so repeated taps do not reopen it.
        if (!activity.commentBar.isInputVisible())
            activity.commentBar.showInput();
        // The bar's comment id and the activity's target id are both set to "0", so they agree on
        // the target.
        activity.commentBar.setCommentId("0");
        activity.commentTargetId = "0";
        activity.commentBar.applyDraft(activity.commentBar.getDefaultDraft());
        NBSEventTraceEngine.onClickEventExit();
    }
}
