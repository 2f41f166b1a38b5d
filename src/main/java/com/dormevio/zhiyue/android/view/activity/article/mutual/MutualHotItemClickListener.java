/*
 * Click handler for one hot-users row that opens the profile of the bound VoUserMe by user id,
 * passing false as the third argument. The activity is reached through adapter.owner.page, the
 * same one MutualHotAdapter inflates its rows with.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click 跳转到个人页面 事件
 */
@NBSInstrumented
class MutualHotItemClickListener implements View.OnClickListener {
    final MutualHotAdapter adapter;

    final VoUserMe user;

    MutualHotItemClickListener(MutualHotAdapter adapter, VoUserMe user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        UserProfileNavigator.startUserInfoById(adapter.owner.page.activity, user
            .getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
