/*
 * Click listener that opens the user profile of the article's creator. Before that, if the article
 * came from an ad feed item, it reports a cpc user show for the article's clip and item ids,
 * passing a new instance of e.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.okhttplib.a.e;

@NBSInstrumented
class AuthorAdClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    AuthorAdClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The report is sent only when mixFeedItemBvo is non-null and its type is exactly "ad";
        // the profile opens in every case.
        if (activity.mixFeedItemBvo != null && "ad".equals(activity.mixFeedItemBvo.getType()))
            activity.zhiyueModel.cpcUserShow(activity, activity.article.getClipId(), activity.article.getItemId(), new e<>());
        // creatorInfo is dereferenced here, so it has to be assigned before any click;
        // ArticleLoadCallback assigns it from each loaded article.
        UserProfileNavigator.startUserInfo(activity.getActivity(), activity.creatorInfo.getUserId(), activity.creatorInfo.getAvatar(), activity.creatorInfo.getName(),
                false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
