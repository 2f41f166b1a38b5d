/*
 * Opens the profile of the article's author when the name is tapped. The author's id, avatar and
 * name are read from the activity's articleAuthor at click time.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleAuthorNameClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleAuthorNameClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This is the same call with the same arguments as the avatar listener, so the name and
        // the avatar both lead to the same profile screen.
        UserProfileNavigator.startUserInfo(activity.getActivity(),
                activity.articleAuthor.getUserId(),
                activity.articleAuthor.getAvatar(),
                activity.articleAuthor.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
