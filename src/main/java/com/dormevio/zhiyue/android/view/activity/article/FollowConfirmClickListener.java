/*
 * Sends the follow request once the user confirms the unfollow dialog. It uses the parent
 * listener's activity for the item id and the current follow value, and
 * FollowConfirmResponseHandler updates the header button.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowConfirmClickListener implements CommonDialogs.ViewClickListener {

    final ArticleQuestionAnswersFollowClickListener parent;

    FollowConfirmClickListener(ArticleQuestionAnswersFollowClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // follow is read at confirm time, not when the dialog opened, so any change in between
            // is what gets sent.
            parent.activity.zhiyueModel.helpUserFollow(parent.activity, parent.activity.article.getItemId(), parent.activity.follow, new FollowConfirmResponseHandler(this));
            NBSEventTraceEngine.onClickEventExit();
    }

}
