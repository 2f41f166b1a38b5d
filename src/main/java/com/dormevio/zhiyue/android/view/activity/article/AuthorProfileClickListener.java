/*
 * Click listener that starts the user profile screen for the current article's creator, using the
 * id, avatar and name held in the activity's creatorInfo and a false flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AuthorProfileClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    AuthorProfileClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The creator data is read when the click happens rather than when the listener is built,
        // so it follows the most recently loaded article.
        UserProfileNavigator.startUserInfo(activity.getActivity(), activity.creatorInfo.getUserId(), activity.creatorInfo.getAvatar(), activity.creatorInfo.getName(),
                false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
