/*
 * Switches the comment bar to a top-level comment when clicked. It hides the placeholder keyboard,
 * opens the input if it is closed, resets the target to "0" and applies the default draft.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleNoReplyClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;

    ArticleNoReplyClickListener(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.fakeCommentKeyboard.setVisibility(View.GONE);
        if (!activity.commentBar.isInputVisible()) {
            activity.commentBar.showInput();
        }
        // "0" is the comment id used here when there is no reply target. Both the bar and the
        // activity field are set so they agree.
        activity.commentBar.setCommentId("0");
        activity.commentTargetId = "0";
        activity.commentBar.applyDraft(activity.commentBar.getDefaultDraft());
        NBSEventTraceEngine.onClickEventExit();
    }
}
