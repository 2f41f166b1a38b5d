/*
 * Opens the profile of the agree-list user bound to a row. It uses the adapter's activity as the
 * starting context and passes the user's ID. The call sits between click-tracing enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserClickListener implements View.OnClickListener {
    final AgreeUserAdapter adapter;
    final AgreeUser user;

    UserClickListener(AgreeUserAdapter adapter, AgreeUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        UserProfileNavigator.startUserInfoById(adapter.activity.getActivity(),
                this.user.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();

    }
}
