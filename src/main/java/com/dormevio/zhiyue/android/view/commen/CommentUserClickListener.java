/*
 * Opens the profile of a comment's author from the list adapter's activity. It uses the creator,
 * image id and user name held on the comment, with the last flag passed as false.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentUserClickListener implements View.OnClickListener {

    final ArticleComment comment;

    final CommentListAdapter _this;

    CommentUserClickListener(CommentListAdapter _this, ArticleComment comment) {
        this._this = _this;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the navigation call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserProfileNavigator.startUserInfo(_this.activity, comment.getCreater(),
                comment.getUserImageId(), comment.getUserName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
