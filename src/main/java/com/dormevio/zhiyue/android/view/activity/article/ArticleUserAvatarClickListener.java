/*
 * Opens the profile of the article's creator when the avatar is tapped. When the feed item is an
 * ad, it first reports the view to the model. Enter and exit trace calls wrap the handler body.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleUserAvatarClickListener implements View.OnClickListener {

    final ArticleForumActivity activity;

    ArticleUserAvatarClickListener(ArticleForumActivity articleForumActivity) {
        activity = articleForumActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only an ad feed item triggers the report. A null feed item or any other type goes
        // straight to the profile.
        if ((activity.mixFeedItemBvo != null) && "ad".equals(activity.mixFeedItemBvo.getType())) {
            activity.zhiyueModel.cpcUserShow(activity, activity.article.getClipId(), activity.article.getItemId(), new com.okhttplib.a.e<>());
        }
        // Uses the creator's id, avatar and name, and passes the final false flag unchanged.
        UserProfileNavigator.startUserInfo(activity.getActivity(),
                activity.creatorInfo.getUserId(), activity.creatorInfo.getAvatar(),
                activity.creatorInfo.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
