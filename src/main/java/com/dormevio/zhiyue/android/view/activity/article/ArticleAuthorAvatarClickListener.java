/*
 * Opens the profile of the article's author when the avatar is tapped. The author's id, avatar and
 * name are read from the activity's articleAuthor at click time, not when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleAuthorAvatarClickListener implements View.OnClickListener {
    final ArticleForumNewActivity activity;
    ArticleAuthorAvatarClickListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The last argument is always false here. articleAuthor must be set before the first tap,
        // or the getter calls fail on null.
        UserProfileNavigator.startUserInfo(activity.getActivity(),
                activity.articleAuthor.getUserId(),
                activity.articleAuthor.getAvatar(),
                activity.articleAuthor.getName(),
                false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
