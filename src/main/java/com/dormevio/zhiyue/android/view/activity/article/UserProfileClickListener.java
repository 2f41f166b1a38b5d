/*
 * Click handler that opens the profile page of the user captured at construction. It passes that
 * user's id, avatar and name with a false flag, using the activity of the given author info view.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserProfileClickListener implements View.OnClickListener {
    final ArticleActivityBase.AuthorInfoView authorInfoView;
    final UserInfo userInfo;

    UserProfileClickListener(ArticleActivityBase.AuthorInfoView authorInfoView, UserInfo userInfo) {
        this.authorInfoView = authorInfoView;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The fields are read from the stored UserInfo when the click happens, so changes to that
        // object before the click are reflected.
        UserProfileNavigator.startUserInfo(this.authorInfoView.activity.getActivity(), this.userInfo.getUserId(), this.userInfo.getAvatar(), this.userInfo.getName(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
